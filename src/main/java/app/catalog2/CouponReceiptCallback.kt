/*
 * Receives the outcome of marking a promotion coupon as received and only logs it, either as
 * success or with the failure type.
 */
package app.catalog2

import app.account.PromotionCouponCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import logging.Logger2

class CouponReceiptCallback : PromotionCouponCallback.CouponCallbacks {

    override fun onSuccess() {
        Logger2.log("Promotion coupon marked as received")
    }

    override fun onError(failureType: FailureType) {
        Logger2.log("Promotion coupon received mark failed: $failureType")
    }
}
