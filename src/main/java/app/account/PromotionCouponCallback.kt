/*
 * Plain Retrofit callback for the coupon-received call that turns any outcome into either
 * onSuccess or onError.
 */
package app.account

import com.vellarix.crfmobile.base.net.error.FailureType
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class PromotionCouponCallback(
    private val callback: CouponCallbacks
): Callback<String> {

    interface CouponCallbacks {
        fun onSuccess()
        fun onError(failureType: FailureType)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        // Transport failures are logged with the throwable's message, or an empty string if it has
        // none, and are reported as OTHER_ERROR.
        Logger2.DebugLogger.error("setPromotionCouponReceived failure: " + (t.localizedMessage ?: ""))
        callback.onError(FailureType.OTHER_ERROR)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // Only codes 200 to 299 count as success, and the body is never read; for example, a 404
        // logs "no success: 404" and reports OTHER_ERROR.
        if (!response.isSuccessful) {
            Logger2.DebugLogger.error("setPromotionCouponReceived no success: " + response.code())
            callback.onError(FailureType.OTHER_ERROR)
        } else {
            callback.onSuccess()
        }
    }

}
