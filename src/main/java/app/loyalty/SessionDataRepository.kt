package app.loyalty

import api.call.safeApiCall

/** The customer's account on the backend, as the delete-account flow (session3.RefreshSessionUseCase) uses it. */
class SessionDataRepository(private val api: AccountApiService) {

    /** Deletes the account of [clientId]; a refused or failed call is the failure. */
    suspend fun deleteAccountRemote(clientId: String): Result<Unit> = safeApiCall { api.deleteAccount(clientId) }
}
