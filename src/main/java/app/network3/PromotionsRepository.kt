/*
 * Starts three asynchronous promotion requests through the shared RetrofitService instance. Each
 * one logs the outgoing request and then enqueues it with the caller's Callback<String>, which
 * receives the raw string response.
 */
package app.network3

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class PromotionsRepository {

    fun fetchGenericAdvantages(callback: Callback<String>) {
        val call = RetrofitService.instance.urlService.getGenericAdvantagesCarousel()
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchPromotionsBanner(callback: Callback<String>) {
        val call = RetrofitService.instance.urlService.getPromotionsBanner()
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }

    /**
     * Unlike the other two requests, this one goes through the anonymous service and sends two
     * fixed string arguments together with the caller's service value.
     */
    fun fetchPromotionsCarousel(service:String,callback: Callback<String>) {
        val call = RetrofitService.instance.urlServiceAnonymousService.getPromotionsCarousel("APP_TOKEN_PLACEHOLDER","SECRET_TOKEN_PLACEHOLDER",service)
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
