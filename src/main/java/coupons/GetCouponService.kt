/*
 * Starts an asynchronous coupon lookup by ID through the shared Retrofit API service, logging the
 * request before delivering the raw String response to the callback.
 */
package coupons

import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class GetCouponService {
    fun fetchCoupon(couponId: String, callback: Callback<String>) {
        val apigeeCall = RetrofitService.instance.apigeeService.getCoupon(couponId)
        Logger2.instance.log(apigeeCall.request().toString())
        apigeeCall.enqueue(callback)
    }
}
