/*
 * Gson-mapped set of four coupon behaviour settings, each a CouponBehaviourType that stays NONE
 * when its key is absent.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BehaviourCoupon : Serializable {
    @SerializedName("visible")
    var visible: CouponBehaviourType = CouponBehaviourType.NONE

    @SerializedName("selectable")
    var selectable: CouponBehaviourType = CouponBehaviourType.NONE

    @SerializedName("inyectable")
    var inyectable: CouponBehaviourType = CouponBehaviourType.NONE

    @SerializedName("blocked")
    var blocked: CouponBehaviourType = CouponBehaviourType.NONE

    /**
     * Gson matches these constants by their names.
     */
    enum class CouponBehaviourType {
        NONE, ALL, HIPER, FUELSTATION
    }
}
