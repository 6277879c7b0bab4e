/*
 * Requests a URL labelled Ogone from one of two endpoints, logs the request, and sends it
 * asynchronously. The callback receives the response as a String.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentGetUrlOgoneData
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class OgoneUrlFetcher {
    // Obtención de la URL de Ogone
    fun fetchUrlOgone(
        data: EnrollmentGetUrlOgoneData,
        callback: Callback<String>,
        fromCheckout: Boolean,
    ) {
        val call: Call<String>
        // The flag selects the checkout endpoint; otherwise the standard endpoint is called with
        // the same data.
        if (fromCheckout) {
            call = RetrofitService.extendedService.getUrlOgoneCheckout(data)
        } else {
            call = RetrofitService.extendedService.getUrlOgone(data)
        }
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
