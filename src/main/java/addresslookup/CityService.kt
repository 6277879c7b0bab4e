/*
 * Builds city lookup requests, by text alone or by text plus postal code, and logs each one. It
 * then enqueues the request, so the CityCallback receives the result asynchronously.
 */
package addresslookup

import network.RetrofitService
import logging.Logger2

class CityService {

    fun fetchCities(text: String, callback: CityCallback?) {
        val call = RetrofitService.deydeService.getDeideCities(
            text,
            "es",
            "json"
        )
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }

    fun fetchCitiesByPostalCode(
        text: String,
        postalCode: String,
        callback: CityCallback?
    ) {
        // Adds the postal code and otherwise sends the same fixed "es" and "json" arguments as
        // fetchCities.
        val call = RetrofitService.deydeService.getDeideCitiesCP(
            text, postalCode,
            "es", "json"
        )
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
