/*
 * Wraps the repository's callback-based code check in a suspend function that returns a Result.
 */
package session

import com.gigya.android.sdk.tfa.resolvers.IVerifyCodeResolver
import com.google.gson.Gson
import javax.security.auth.login.LoginException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VerifyCodeUseCase(
    private val gigyaRepository: GigyaRepository,
) {
    suspend fun verifyCode(code: String, verifyCodeResolver: IVerifyCodeResolver?): Result<app.mapper2.Outcome> {
        // A null resolver fails at once with a LoginException, without calling the repository.
        return if (verifyCodeResolver == null) {
            Result.failure(LoginException("Resolver is null"))
        } else {
            // The coroutine resumes on whichever callback fires. A wrong code still counts as a
            // success, carrying Outcome.ERROR; only SDK errors become failures, with the error
            // data serialised as the exception message.
            suspendCoroutine { continuation ->
                gigyaRepository.verifyCode(code, verifyCodeResolver,
                    resolved = {
                        continuation.resume(Result.success(app.mapper2.Outcome.SUCCESS))
                    },
                    invalidCode = {
                        continuation.resume(Result.success(app.mapper2.Outcome.ERROR))
                    },
                    error = {
                        continuation.resume(Result.failure(LoginException(it?.data?.let { data -> Gson().toJson(data, String::class.java) })))
                    }
                )
            }
        }
    }
}
