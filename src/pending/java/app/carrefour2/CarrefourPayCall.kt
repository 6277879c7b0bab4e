package app.carrefour2

import com.google.gson.Gson
import com.vellarix.crfmobile.model.CPayTransactionData
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

/**
 * CPay transaction API call.
 */
class CarrefourPayCall {

    fun submitPayment(transactionData: CPayTransactionData, callback: Callback<String>) {
        val availableServices = RetrofitService
        val extendedService = availableServices.extendedService
        val call = extendedService.carrefourPayTransaction(transactionData)

        Logger2.log(call.request().toString())
        // The whole transaction data is logged as JSON before sending.
        Logger2.log("Request body: " + Gson().toJson(transactionData))

        // enqueue returns at once; the callback gets the response or failure asynchronously.
        call.enqueue(callback)
    }
}
