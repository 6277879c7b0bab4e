/*
 * Builds the assign-coupon request parameters and sends the request asynchronously through the
 * shared Retrofit API service. The caller's callback receives the raw String response.
 */
package coupons

import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class AddCouponService {
    fun addCoupon(clientId: String, clubCard: String, mallId: String, couponCode: String, callback: Callback<String>) {
        val params = HashMap<String, String>().apply {
            put("clientId", clientId)
            put("clubCard", clubCard)
            // An empty mallId leaves the key out of the map entirely rather than sending it as an
            // empty value.
            if(mallId.isNotEmpty()) put("mallId", mallId)
            put("couponCode", couponCode)
        }
        val apigeeCall = RetrofitService.instance.apigeeService.assignCoupon(params)
        // The request is logged before it is queued, and enqueue returns immediately.
        Logger2.instance.log(apigeeCall.request().toString())
        apigeeCall.enqueue(callback)
    }
}
