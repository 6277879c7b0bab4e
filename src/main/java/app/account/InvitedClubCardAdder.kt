/*
 * Sends the client id and card number as a map body to add an invited club card, logging both the
 * request line and the body's JSON before enqueuing.
 */
package app.account

import network.RetrofitService
import logging.Logger2
import retrofit2.Callback
import com.google.gson.Gson

class InvitedClubCardAdder {

    fun execute(clientId: String, cardNumber: String, callback: Callback<String>) {
        val request = HashMap<String, String>()
        request["clientId"] = clientId
        request["cardNumber"] = cardNumber
        val apiCall = RetrofitService.instance.apigeeService.addInvitedClubCard(request)

        val logger = Logger2.debugLogger
        logger.log(apiCall.request().toString())
        logger.log("Request body: " + Gson().toJson(request))
        apiCall.enqueue(callback)
    }

}
