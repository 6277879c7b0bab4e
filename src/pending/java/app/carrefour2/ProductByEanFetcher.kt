package app.carrefour2

import app.repository3.MyAccountManager
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

/**
 * Fetches product info by EAN barcode from the backend API.
 */
class ProductByEanFetcher {

    fun fetchProductByEan(
        clientId: String,
        mallId: String?,
        eanCode: String,
        callback: Callback<String>
    ) {
        // The anonymous flag is read at call time and picks the endpoint. Both branches pass the
        // same arguments, with mallId possibly null, and log the request before enqueue.
        val isAnonymous = MyAccountManager.isAnonymous()
        if (isAnonymous) {
            val service = RetrofitService
            val call = service.extendedService
                .getProductByEanAnonymous(clientId, mallId, eanCode)
            Logger2.log(call.request().toString())
            call.enqueue(callback)
        } else {
            val service = RetrofitService
            val call = service.extendedService
                .getProductByEan(clientId, mallId, eanCode)
            Logger2.log(call.request().toString())
            call.enqueue(callback)
        }
    }
}
