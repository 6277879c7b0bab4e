/*
 * Requests the highlighted custom carousel from the default URL service. It logs the request and
 * enqueues it, so the caller's Callback gets the raw String body.
 */
package app.network3

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class CustomCarouselRequester {

    fun fetchHighlightedCustomCarousel(callback: Callback<String>) {
        val call = RetrofitService.urlService
                .getHighlightedCustomCarousel()
        DebugLogger.logDebug(call.request().toString())
        call.enqueue(callback)
    }
}
