/*
 * Declares suspending calls for a chat conversation (fetch, send and clear, keyed by gigyaId) and
 * for polls (fetch and answer, keyed by clientId), each returning its outcome wrapped in a Result.
 */
package consent.api

import app.chat.ClubIAConversation
import app.chat.ClubIAMessage
import app.chat.PollResult

interface ConsentApi {
    suspend fun fetchUserData(gigyaId: String, forceError: Boolean): Result<ClubIAConversation>

    /**
     * mallId, latitude and longitude accept null, and the coordinates are passed as strings.
     */
    @Suppress("LongParameterList")
    suspend fun sendMessage(
        gigyaId: String,
        clubId: String,
        mallId: String?,
        latitude: String?,
        longitude: String?,
        userMessage: String,
        forceError: Boolean
    ): Result<ClubIAMessage>

    suspend fun clearUserData(gigyaId: String): Result<Unit>

    suspend fun fetchPoll(clientId: String, event: String): Result<PollResult>

    @Suppress("LongParameterList")
    suspend fun submitPollAnswer(
        clientId: String,
        pollUUID: String,
        uuid: String,
        value: String,
        comment: String?
    ): Result<Unit>
}
