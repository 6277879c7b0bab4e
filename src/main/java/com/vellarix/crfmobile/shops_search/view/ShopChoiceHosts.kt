package com.vellarix.crfmobile.shops_search.view

import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.model.malls.Mall

/**
 * What the shop search tells the coupon list's presenter when a shop is chosen there. Its host in
 * the build is still empty (CouponPresenter is pending), so it holds no presenter; its full form's
 * own getter takes over from this.
 */
interface ChosenMallPresenter {
    fun selectMall(mall: Mall?)
    fun onMallSelected(mall: Mall?)
}

fun CouponListActivity.getCouponListPresenter(): ChosenMallPresenter? = null
