/*
 * Runs a login on the injected dispatcher and turns any exception from the repository into a
 * failed Result.
 */
package app.usecase

import session.LoginRepository
import session.LoginResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginUseCase(
    private val loginRepository: LoginRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun login(params: Params): Result<LoginResult> {
        return withContext(dispatcher) {
            // runCatching catches every Throwable thrown by login, so callers receive failures
            // only through the Result.
            runCatching {
                loginRepository.login(
                    email = params.email,
                    password = params.password,
                )
            }
        }
    }

    data class Params(
        val email: String,
        val password: String,
    )
}
