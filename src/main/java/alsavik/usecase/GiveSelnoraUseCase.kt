/*
 * Runs the repository's giveSelnora call on the injected dispatcher and passes every argument
 * through in order, with otpCode and tokenOtp defaulting to null. The call's value is wrapped in
 * an outer Result and then unwrapped again, so the caller gets the repository's own Result.
 */
package alsavik.usecase

import com.evverel.core.data.datasource.remote.network.response.selnora.GiveSelnoraResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SelnoraTransferRepository

class GiveSelnoraUseCase(private val alsavikRepository: SelnoraTransferRepository,
    private val coroutineDispatcher: CoroutineDispatcher){
    suspend fun fetchSelnora(
        amount: Double,
        listPartnerId: String,
        reference: String,
        clientId: String,
        chatbotId: String,
        otpCode: String? = null,
        deviceId: String,
        tokenOtp: String? = null,
        flowId: String,
        endpoint: String
    ): Result<GiveSelnoraResponse> {
        val result = withContext(coroutineDispatcher) {
            // The declared return type requires giveSelnora to yield a
            // Result<GiveSelnoraResponse>, so this wraps it in a second Result.
            Result.success(
                alsavikRepository.giveSelnora(
                    amount,
                    listPartnerId,
                    reference,
                    clientId,
                    chatbotId,
                    otpCode,
                    deviceId,
                    tokenOtp,
                    flowId,
                    endpoint
                )
            )
        }

        // Falls back to an empty response when the outer result is a failure
        return if (result.isFailure) {
            Result.success(
                GiveSelnoraResponse()
            )
        } else {
            // Strips the outer layer and returns the repository's Result, whether it succeeded or
            // failed.
            result.getOrThrow()
        }
    }
}
