/*
 * Declares the injection entry point that receives a MainActivity to populate.
 */
package com.evverel.sfc;

public interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
