/*
 * Sends a ticket request with the client and ticket ids as parameters, logs it and enqueues it, so
 * the Retrofit callback runs asynchronously.
 */
package app.ticket

import logging.Logger2 as DebugLogger
import network.RetrofitService
import retrofit2.Callback

class TicketFetcher {

    fun fetchTicket(clientId: String, ticketId: String, callback: Callback<String>) {
        val params = HashMap<String, String>()

        params.put("clientId", clientId)
        params.put("ticketId", ticketId)

        val call = RetrofitService.apigeeService.getTicket(params)

        DebugLogger.log(call.request().toString())

        call.enqueue(callback)
    }
}
