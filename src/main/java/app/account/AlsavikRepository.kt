/*
 * Builds string-map bodies for two apigee-service endpoints, logs each request and enqueues it.
 * Parsing and errors are left to the caller's Callback<String>, and the calls share no state.
 */
package app.account

import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class AlsavikRepository {
    fun fetchAlsavik(clientId: String, clubCard: String, mallId: String, callback: Callback<String>) {
        // The keys are the field names sent to the server, and all three values must be non-null
        // Strings.
        val body = HashMap<String, String>()
        body["clientId"] = clientId
        body["clubCard"] = clubCard
        body["mallId"] = mallId
        val call = RetrofitService.instance.apigeeService.getAlsavik(body)
        Logger2.DebugLogger.debug(call.request().toString())
        call.enqueue(callback)
    }

    fun sendPromotionCouponReceived(campaignId: String, campaignName: String, clientId: String, couponCode: String, callback: Callback<String>) {
        val body = HashMap<String, String>()
        body["campaignId"] = campaignId
        body["campaignName"] = campaignName
        body["clientId"] = clientId
        body["couponCode"] = couponCode
        // PromotionCouponCallback logs under this call's name and matches this Callback<String>
        // type.
        val call = RetrofitService.instance.apigeeService.setPromotionCouponReceived(body)
        Logger2.DebugLogger.debug(call.request().toString())
        call.enqueue(callback)
    }
}
