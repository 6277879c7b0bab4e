/*
 * Treats a coupon as a list of parts filled by Gson and turns the displayable parts into text.
 * getContent stores the caller's origin in mCouponBehaviourType before isBlocked and isVisible
 * compare it with each part's behaviour, so that order matters.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import java.io.Serializable

class MultiCoupon : Coupon(), Serializable {
    /**
     * Stays null until getContent gets a non-null origin; after that it keeps the last one set.
     */
    private var mCouponBehaviourType: BehaviourCoupon.CouponBehaviourType? = null
    @SerializedName("multicouponParts")
    var multicouponParts: List<Coupon>? = null
    /**
     * Caps how many text lines each part contributes.
     */
    val DISPLAY_NUMBER_LINES_BY_COUPON = 2

    /**
     * First part of type E, or null if none; multicouponParts must be non-null.
     */
    val footCoupon: Coupon?
        get() {
            for (coupon in multicouponParts!!) {
                if (coupon.couponType == Coupon.Type.E)
                    return coupon
            }
            return null
        }

    /**
     * All parts of type A, in list order.
     */
    val unitCoupons: List<Coupon>?
        get() {
            val result = ArrayList<Coupon>()
            for (coupon in multicouponParts!!) {
                if (coupon.couponType == Coupon.Type.A)
                    result.add(coupon)
            }
            return result
        }

    /**
     * For example, CPAY maps to HIPER, the value the checks below compare.
     */
    private fun comingFrom(from: CouponListFragment.ComingFrom) {
        mCouponBehaviourType = when (from) {
            CouponListFragment.ComingFrom.CPAY -> BehaviourCoupon.CouponBehaviourType.HIPER
            CouponListFragment.ComingFrom.CLUB -> BehaviourCoupon.CouponBehaviourType.ALL
            CouponListFragment.ComingFrom.FUELSTATION -> BehaviourCoupon.CouponBehaviourType.FUELSTATION
        }
    }

    // A multi-coupon is judged by its foot coupon; blocked for the current origin or for all
    private fun isBlocked(coupon: Coupon): Boolean {
        var targetCoupon = coupon
        if (coupon is MultiCoupon) {
            targetCoupon = coupon.footCoupon!!
        }
        // From CLUB the type is ALL, so only parts blocked for ALL count.
        return mCouponBehaviourType == targetCoupon.behaviourCoupon!!.blocked || BehaviourCoupon.CouponBehaviourType.ALL == targetCoupon.behaviourCoupon!!.blocked
    }

    // Coming from ALL shows every visibility; otherwise only the current origin's or ALL
    private fun isVisible(coupon: Coupon): Boolean {
        var targetCoupon = coupon
        if (coupon is MultiCoupon) {
            targetCoupon = coupon.footCoupon!!
        }
        if (BehaviourCoupon.CouponBehaviourType.ALL == mCouponBehaviourType) {
            return mCouponBehaviourType == targetCoupon.behaviourCoupon!!.visible || BehaviourCoupon.CouponBehaviourType.HIPER == targetCoupon.behaviourCoupon!!.visible || BehaviourCoupon.CouponBehaviourType.FUELSTATION == targetCoupon.behaviourCoupon!!.visible
        } else {
            // From CPAY the type is HIPER: a part visible to FUELSTATION is hidden, and one
            // visible to ALL shows.
            return mCouponBehaviourType == targetCoupon.behaviourCoupon!!.visible || BehaviourCoupon.CouponBehaviourType.ALL == targetCoupon.behaviourCoupon!!.visible
        }
    }

    override fun getContent(from: Enum<*>?): Array<String?>? {
        val couponList = ArrayList<String?>()
        // A non-null from must be a CouponListFragment.ComingFrom or the cast throws.
        if (from != null)
            comingFrom(from as CouponListFragment.ComingFrom)
        for (coupon in multicouponParts!!) {
            // Keeps normal parts that have a behaviour, are not blocked and are visible for the origin.
            if (coupon.isNormalCouponType()!! && coupon.behaviourCoupon != null && !isBlocked(coupon) && isVisible(coupon)) {
                coupon.let {
                    val stringBuilder = StringBuilder()
                    // Texts ["2x1", "milk", "today"] give "2x1 milk ", trailing space included; a
                    // part with no texts adds an empty string.
                    for (j in 0 until coupon.couponTexts!!.size) {
                        if (j < DISPLAY_NUMBER_LINES_BY_COUPON) {
                            stringBuilder.append(coupon.couponTexts!![j].text).append(" ")
                        }
                    }
                    couponList.add(stringBuilder.toString())
                }
            }
        }
        return couponList.toTypedArray()
    }
}
