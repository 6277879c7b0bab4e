/*
 * Static helper that stores a given BannerPresenter in a ChooseShopView's mPresenter field.
 */
package com.vellarix.crfmobile.choose_shop.view;

import app.banner2.BannerPresenter;

public final class ChooseShopViewMembersInjector{

    public static void injectViewModelFactory(ChooseShopView owner, BannerPresenter presenter) {
        owner.mPresenter = presenter;
    }

}
