/*
 * Implements the chat and poll operations of ConsentApi by building request objects, sending them
 * through the injected ClubIAApiService inside safeApiCall, and converting each successful Result
 * with ChatMessageMapper or to Unit. Holds no state besides the service and a fixed version
 * string.
 */
package app.chat2

import app.chat.ClubIAConversation
import app.chat.ClubIAMessage
import app.chat.PollResult
import app.mapper2.ChatMessageMapper
import app.request3.GetPollRequest
import app.request3.MessageContentRequest
import app.request3.MessageParamsRequest
import app.request3.MessagePayloadRequest
import app.request3.MessageRequest
import app.request3.UpdatePollRequest
import api.call.safeApiCall
import com.evverel.core.data.datasource.remote.network.service.clubia.ClubIAApiService
import consent.api.ConsentApi

class ClubIaChatRepository(
    private val apiService: ClubIAApiService
) : ConsentApi {

    /**
     * Sent as the version field of the MessageRequest built in sendMessage; no other call uses it.
     */
    private val apiVersion = "1.3.0"

    /**
     * The empty map discards the response body, so callers only learn success or failure.
     */
    override suspend fun clearUserData(gigyaId: String): Result<Unit> =
        safeApiCall { apiService.restartConversation(gigyaId) }.map {}

    /**
     * Kotlin's Result.map runs the mapper only on success; a failed Result passes through
     * unchanged.
     */
    override suspend fun fetchUserData(
        gigyaId: String,
        forceError: Boolean
    ): Result<ClubIAConversation> =
        safeApiCall { apiService.getConversation(gigyaId) }
            .map { response -> ChatMessageMapper.mapChat(response) }

    override suspend fun submitPollAnswer(
        clientId: String,
        pollUUID: String,
        uuid: String,
        value: String,
        comment: String?
    ): Result<Unit> =
        safeApiCall {
            val request = UpdatePollRequest(
                clientId = clientId,
                comment = comment,
                pollUUID = pollUUID,
                uuid = uuid,
                value = value
            )
            apiService.updatePollResponse(request)
        }.map { }

    override suspend fun fetchPoll(
        clientId: String,
        event: String
    ): Result<PollResult> =
        safeApiCall {
            // Arguments are positional, so their order must match GetPollRequest's constructor.
            val request = GetPollRequest(clientId, event)
            apiService.sendPollResponse(request)
        }.map { response -> ChatMessageMapper.mapResult(response) }

    override suspend fun sendMessage(
        gigyaId: String,
        clubId: String,
        mallId: String?,
        latitude: String?,
        longitude: String?,
        userMessage: String,
        forceError: Boolean
    ): Result<ClubIAMessage> =
        safeApiCall {
            // The user text is sent with the "TEXT" type; mallId, latitude and longitude may be
            // null.
            val request = MessageRequest(
                MessagePayloadRequest(MessageContentRequest(userMessage), "TEXT"),
                apiVersion,
                MessageParamsRequest(gigyaId, mallId, clubId, latitude, longitude)
            )
            // gigyaId is sent both as a call argument and inside the request params.
            apiService.sendMessage(gigyaId, request)
        }.map { last ->
            ChatMessageMapper.mapChatItem(last)
        }
}
