/*
 * Checks the user's contact data against the verification service. It loads the profile, opens a
 * verification request, then submits the profile's document number, email and phone under that
 * request id. Each step needs the one before it, and any thrown error becomes a failed Result.
 */
package app.cardfeature

import auth.AuthException
import card.api.VerificationService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.GetProfileUseCase
import usecase2.SuspendUseCase

class UpdateProfileUseCase(
    private val repository: VerificationService,
    private val getProfileUseCase: GetProfileUseCase,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit> {

    override suspend fun executeSuspend(params: Unit): Result<Unit> =
        withContext(dispatcher) {
            try {
                // getOrThrow at each step stops the chain at the first failed Result and lets the
                // catch below return that error.
                val profile = getProfileUseCase.executeSuspend(Unit).getOrThrow()
                val requestId = repository.createVerificationRequest().getOrThrow()
                val confirmed = repository.validateContactData(
                    requestId = requestId,
                    documentNumber = profile.documentId,
                    email = profile.email,
                    phoneNumber = profile.phoneNumber
                ).getOrThrow()
                // Comparing with true treats both null and false as unconfirmed, and both are
                // reported as a token refresh failure.
                if (confirmed == true) {
                    Result.success(Unit)
                } else {
                    Result.failure(AuthException.TokenRefreshException())
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
