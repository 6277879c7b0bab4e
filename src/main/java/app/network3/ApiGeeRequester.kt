/*
 * Builds Retrofit calls on the anonymous URL service, logs each outgoing request for debugging and
 * enqueues it, so the supplied Callback receives the raw String body asynchronously. Each method
 * creates a new Call, because a Retrofit Call can be executed only once. No state is kept between
 * calls.
 */
package app.network3

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class ApiGeeRequester {

    public fun fetchService(clientId: String, service: String, callback: Callback<String>) {
        val call = RetrofitService.urlServiceAnonymousService.getFavouritesCategories(
                service, clientId)
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }



    /**
     * ralriVio must not be null: the !! below throws NullPointerException before any request is
     * made.
     */
    public fun fetchRalriVio(ralriVio: String?, callback: Callback<String>) {
        val call = RetrofitService.urlServiceAnonymousService.getMenuCategories(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                ralriVio!!,
                "NMC")
        DebugLogger.logDebug("--->" + call.request())
        call.enqueue(callback)
    }

    /**
     * call.request() can be read before enqueue without starting the request, so the log shows the
     * request that is about to be sent.
     */
    fun applyAnniversaryCoupon(clientId: String, service: String, coupon: String, callback: Callback<String>) {
        val call = RetrofitService.urlServiceAnonymousService.setAnniversaryOpeningCoupon(service, clientId, coupon)
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }

}
