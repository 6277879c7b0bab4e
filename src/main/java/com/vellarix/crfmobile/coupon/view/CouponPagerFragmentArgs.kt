/*
 * Carries the arguments for CouponPagerFragment and rebuilds them from a Bundle, falling back to a
 * default for each key the Bundle lacks. Equality, hashing and toString are written by hand so the
 * coupon array is hashed and printed by its contents.
 */
package com.vellarix.crfmobile.coupon.view

import android.os.Bundle
import androidx.navigation.NavArgs
import com.vellarix.crfmobile.model.Coupon

/**
 * Navigation arguments for [CouponPagerFragment].
 */
class CouponPagerFragmentArgs(
    val mall: String? = "",
    val listCoupon: Array<Coupon>? = null,
    val position: Int = 0,
    val showSwitch: Boolean = false,
    val hideNavBar: Boolean = false
) : NavArgs {
    companion object {
        /**
         * Creates a new instance from a Bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponPagerFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the Coupon parcelables in
            // listCoupon.
            bundle.classLoader = CouponPagerFragmentArgs::class.java.classLoader
            
            return CouponPagerFragmentArgs(
                mall = if (bundle.containsKey("mall")) bundle.getString("mall") else "",
                listCoupon = if (bundle.containsKey("listCoupon")) {
                    // Each element is cast to Coupon, so an array holding any other Parcelable
                    // type throws ClassCastException here.
                    val parcelableArray = bundle.getParcelableArray("listCoupon")
                    parcelableArray?.map { it as Coupon }?.toTypedArray()
                } else null,
                position = if (bundle.containsKey("position")) bundle.getInt("position") else 0,
                showSwitch = if (bundle.containsKey("showSwitch")) bundle.getBoolean("showSwitch") else false,
                hideNavBar = if (bundle.containsKey("hideNavBar")) bundle.getBoolean("hideNavBar") else false
            )
        }
    }

    /**
     * Fields are checked in order and the first mismatch returns false; listCoupon is compared
     * with the array != operator.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponPagerFragmentArgs) return false

        if (mall != other.mall) return false
        if (listCoupon != other.listCoupon) return false
        if (position != other.position) return false
        if (showSwitch != other.showSwitch) return false
        if (hideNavBar != other.hideNavBar) return false

        return true
    }

    override fun hashCode(): Int {
        // A null mall or listCoupon contributes 0, and each later field is folded in by
        // multiplying the running result by 31. For example, with both nullable fields null,
        // position 2 makes the result 31 * 0 + 2 = 2 at that step.
        var result = mall?.hashCode() ?: 0
        result = 31 * result + (listCoupon?.contentHashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + showSwitch.hashCode()
        result = 31 * result + hideNavBar.hashCode()
        return result
    }

    override fun toString(): String {
        return "CouponPagerFragmentNewArgs(mall=$mall, listCoupon=${listCoupon.contentToString()}, " +
               "position=$position, showSwitch=$showSwitch, hideNavBar=$hideNavBar)"
    }
}
