package refund

import com.google.gson.Gson
import com.vellarix.crfmobile.model.CPayTransactionData
import network.RetrofitService
import logging.Logger2
import retrofit2.Callback

/**
 * A ticket's refund: the in-store payment transaction sent with the REFUND flow and the ticket's id.
 */
class RefundCall {

    fun sendRefund(refundData: CPayTransactionData, callback: Callback<String>) {
        val call = RetrofitService.extendedService.carrefourPayTransaction(refundData)

        Logger2.log(call.request().toString())
        Logger2.log("Request body: " + Gson().toJson(refundData))

        call.enqueue(callback)
    }
}
