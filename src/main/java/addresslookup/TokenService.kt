/*
 * Fetches a token by building, logging and enqueuing the request. With a null callback the request
 * is built and logged but never sent.
 */
package addresslookup

import network.RetrofitService
import logging.Logger2

class TokenService {

    fun fetchToken(callback: TokenCallback?) {
        val call = RetrofitService.apigeeService.getDeideToken()
        Logger2.log(call.request().toString())
        if (callback != null) {
            call.enqueue(callback)
        }
    }
}
