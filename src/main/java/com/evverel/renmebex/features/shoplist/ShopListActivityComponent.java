/*
 * Declares the injection entry point that receives a ShopListActivity to populate.
 */
package com.evverel.renmebex.features.shoplist;

public interface ShopListActivityComponent {
    void inject(ShopListActivity activity);
}
