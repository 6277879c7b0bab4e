package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Each flag says where the coupon applies; NONE is the default for any field missing from the
 * payload.
 */
class BehaviourCoupon : Serializable {
    @c("visible")
    var visible: CouponBehaviourType = CouponBehaviourType.NONE

    @c("selectable")
    var selectable: CouponBehaviourType = CouponBehaviourType.NONE

    @c("inyectable")
    var inyectable: CouponBehaviourType = CouponBehaviourType.NONE

    @c("blocked")
    var blocked: CouponBehaviourType = CouponBehaviourType.NONE

    enum class CouponBehaviourType {
        NONE, ALL, HIPER, FUELSTATION
    }
}
