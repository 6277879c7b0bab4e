/*
 * Merges a partial session update into the stored session. It reads the current session through
 * getTokenUseCase, copies over each field of the input that is not an empty string, and saves the
 * result through saveTokenUseCase, all on the injected dispatcher. An empty field keeps the stored
 * value, so callers can pass only the fields they changed.
 */
package session5

import app.core.SessionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session6.SessionInfoBuilder
import session6.toBuilder
import usecase2.SuspendUseCase

class RefreshTokenUseCase(
    private val getTokenUseCase: SuspendUseCase<Unit, SessionData>,
    private val saveTokenUseCase: SuspendUseCase<SessionData, Unit>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<SessionData, Unit> {

    override suspend fun executeSuspend(input: SessionData): Result<Unit> {
        return withContext(dispatcher) {
             try {
                 // If the read fails, a session from a fresh SessionInfoBuilder is used instead,
                 // so the input fields are still saved.
                 val sessionData = getTokenUseCase.executeSuspend(Unit)
                     .getOrDefault(SessionInfoBuilder().build()).toBuilder()

                 if (input.gigya.isNotEmpty()) sessionData.setGigyaSession(input.gigya)
                 if (input.session.isNotEmpty()) sessionData.setSession(input.session)
                 if (input.refresh.isNotEmpty()) sessionData.setRefresh(input.refresh)
                 if (input.cookie.isNotEmpty()) sessionData.setCookie(input.cookie)
                 if (input.expires.isNotEmpty()) sessionData.setExpires(input.expires)
                 if (input.uid.isNotEmpty()) sessionData.setUid(input.uid)
                 saveTokenUseCase.executeSuspend(sessionData.build())
             } catch (ex : Throwable) {
                 Result.failure(ex)
             }
        }
    }
}
