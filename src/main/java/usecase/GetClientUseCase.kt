/*
 * Loads the profile response and converts it to a Client, returning any failure from either step
 * as an IllegalStateException whose cause is the original error.
 */
package usecase

import com.vellarix.crfmobile.model.client.Client
import kotlin.Result

class GetClientUseCase(
    private val getProfileResponseUseCase: app.home.GetClientUseCase,
) {

    suspend fun getClient(): Result<Client> = runCatching {
        Client.fromProfileResponse(getProfileResponseUseCase().getOrThrow()).getOrThrow()
    }.onFailure { error ->
        return Result.failure(IllegalStateException("GetClientUseCase failed", error))
    }
}
