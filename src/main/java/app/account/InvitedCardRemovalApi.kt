/*
 * Sends an invited club card removal request asynchronously, passing the client id and card number
 * as separate arguments, and logs the request before enqueueing it.
 */
package app.account

import network.RetrofitService
import logging.Logger2 as DebugLogger
import retrofit2.Call
import retrofit2.Callback

class InvitedCardRemovalApi {
    fun removeInvitedClubCard2(
        clientId: String,
        cardNumber: String,
        callback: Callback<String>
    ) {
        val call: Call<String> =
            RetrofitService.apigeeService.removeInvitedClubCard(
                clientId,
                cardNumber
            )
        DebugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
