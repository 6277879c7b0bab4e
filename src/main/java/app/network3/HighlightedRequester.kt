/*
 * Fetches highlighted content from the default URL service, with one method per endpoint. Each
 * method builds a fresh Call, logs its request and enqueues it, so the caller's Callback gets the
 * raw String body asynchronously. The class holds no state.
 */
package app.network3

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class HighlightedRequester {


    fun fetchHighlightedBanner(callback: Callback<String>) {
        val call = RetrofitService.urlService.getHighlightedBanner()
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchHighlightedCarousel(callback: Callback<String>) {
        val call = RetrofitService.urlService.getHighlightedCarousel()
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchHighlightedMainCarousel(callback: Callback<String>) {
        val call = RetrofitService.urlService.getHighlightedMainCarousel()
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }
}
