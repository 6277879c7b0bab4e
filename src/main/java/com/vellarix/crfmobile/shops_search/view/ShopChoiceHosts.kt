package com.vellarix.crfmobile.shops_search.view

import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.malls.Mall

/**
 * What the shop search tells the coupon list's and the catalogues' presenters when a shop is
 * chosen there. Their hosts in the build are still empty (CouponPresenter and CatalogsPresenter
 * are pending), so they hold no presenter; their full forms' own getters take over from these.
 */
interface ChosenMallPresenter {
    fun selectMall(mall: Mall?)
    fun onMallSelected(mall: Mall?)
}

fun CouponListActivity.getCouponListPresenter(): ChosenMallPresenter? = null

fun CatalogsActivity.getCatalogsPresenter(): ChosenMallPresenter? = null
