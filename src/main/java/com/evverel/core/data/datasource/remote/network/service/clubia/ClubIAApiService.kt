/*
 * Sends assistant chat messages, loads or resets a conversation, and creates or updates poll
 * answers through Retrofit. Each call returns a Deferred that the caller awaits, and the Response
 * wrapper leaves status checks and null bodies to the caller.
 */
package com.evverel.core.data.datasource.remote.network.service.clubia

import kotlinx.coroutines.Deferred
import app.poll.ConversationResponse
import app.poll.GetPollResponse
import app.poll.MessageResponse
import app.poll.UpdatePollResponse
import app.request3.GetPollRequest
import app.request3.MessageRequest
import app.request3.UpdatePollRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ClubIAApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/ia-clubia-v1/conversation/{gigya_id}/message/")
    fun sendMessage(
        @Path("gigya_id") gigyaId: String,
        @Body messageRequest: MessageRequest
    ): Deferred<Response<MessageResponse>>

    /**
     * Without a leading slash, this path is appended to the base URL's own path.
     */
    @POST("md-profileClientApp-v1/v2/polls/response")
    fun sendPollResponse(
        @Body request: GetPollRequest
    ): Deferred<Response<GetPollResponse>>

    @PUT("md-profileClientApp-v1/v2/polls/response")
    fun updatePollResponse(
        @Body request: UpdatePollRequest
    ): Deferred<Response<UpdatePollResponse>>


    @GET("/ia-clubia-v1/conversation/{gigya_id}")
    fun getConversation(
        @Path("gigya_id") gigyaId: String
    ): Deferred<Response<ConversationResponse>>

    @DELETE("/ia-clubia-v1/user/{gigya_id}/session")
    fun restartConversation(
        @Path("gigya_id") gigyaId: String
    ): Deferred<Response<Unit>>


}
