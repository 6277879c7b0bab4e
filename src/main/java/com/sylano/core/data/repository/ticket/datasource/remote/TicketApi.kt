/*
 * Retrofit interface with one endpoint that returns history entries for a country and a number of
 * days.
 */
package com.sylano.core.data.repository.ticket.datasource.remote

import retrofit2.http.GET
import retrofit2.http.Path

interface TicketApi {

    /**
     * The days value goes into the path as a string.
     */
    @GET("/_api/v1/Ticket/History/{country}/{days}")
    suspend fun getTicketsHistory(
        @Path("country") countryCode: String,
        @Path("days") days: String
    ): List<Any>?
}
