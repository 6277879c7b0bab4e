/*
 * Assigns ShopCatalogsFragment's view fields from views looked up by id in the given source view:
 * the not-available layout, the shop chooser, the catalog list and several banner views. It
 * attaches no listeners, so unbind only has to null those fields and clear the stored target. A
 * second call to unbind throws IllegalStateException instead of clearing the fields again.
 */
package com.vellarix.crfmobile.catalogs.view;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopView;
import com.vellarix.crfmobile.custom.banner.BannerComponent;

public final class ShopCatalogsFragment_ViewBinding implements Unbinder {
  private ShopCatalogsFragment target;

  @UiThread
  public ShopCatalogsFragment_ViewBinding(ShopCatalogsFragment target, View source) {
    this.target = target;

    // If any id is missing from source, or its view is not the expected class, the lookup fails
    // here and no later field is assigned.
    target.shopCatalogsNotAvailableLayout = Utils.findRequiredViewAsType(source, R.id.shop_catalogs_not_available_layout, "field 'shopCatalogsNotAvailableLayout'", ConstraintLayout.class);
    target.shopCatalogsChooseShop = Utils.findRequiredViewAsType(source, R.id.shop_catalogs_choose_shop, "field 'shopCatalogsChooseShop'", ChooseShopView.class);
    target.recyclerCatalogs = Utils.findRequiredViewAsType(source, R.id.recycler_catalogs, "field 'recyclerCatalogs'", RecyclerView.class);
    target.shopCatalogsBanner = Utils.findRequiredViewAsType(source, R.id.shop_catalogs_banner, "field 'shopCatalogsBanner'", BannerComponent.class);
    target.clBanner = Utils.findRequiredViewAsType(source, R.id.clBanner, "field 'clBanner'", ConstraintLayout.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ShopCatalogsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here is what makes a repeated unbind call fail at the check above.
    this.target = null;

    // Nulling these references stops the fragment from holding on to the old views after
    // unbinding.
    target.shopCatalogsNotAvailableLayout = null;
    target.shopCatalogsChooseShop = null;
    target.recyclerCatalogs = null;
    target.shopCatalogsBanner = null;
    target.clBanner = null;
    target.imgBanner = null;
  }
}
