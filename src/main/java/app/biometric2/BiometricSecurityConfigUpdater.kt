/*
 * Turns the listener-based changePin repository call into a suspending call that returns a Result.
 * The call runs on the injected dispatcher and waits at most ten seconds. Whichever listener
 * callback fires first decides the outcome: onSimpleResponse gives success, while showMessage and
 * showFailure give an IllegalStateException failure. If nothing answers in time, the timeout is
 * logged and a failure is returned.
 */
package app.biometric2

import app.account.SimpleResponseCallback.SimpleResponseListener
import app.repository3.SecurityConfigRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import kotlin.coroutines.resume
import usecase2.SuspendUseCase

class BiometricSecurityConfigUpdater(
    private val dispatcher: CoroutineDispatcher,
    private val securityConfigRepository: SecurityConfigRepository
) : SuspendUseCase<Boolean, Unit> {
    /**
     * params is passed unchanged as the second argument of changePin. The call neither throws nor
     * returns null on the expected paths.
     */
    override suspend fun executeSuspend(params: Boolean): Result<Unit> = withContext(dispatcher) {
        withTimeoutOrNull(10_000L) {
            // Each callback checks isActive before resuming. Only the first callback completes the
            // continuation, and a callback that arrives after the timeout has cancelled it is
            // dropped instead of resuming twice.
            suspendCancellableCoroutine { continuation ->
                securityConfigRepository.changePin(
                    "",
                    params,
                    object : SimpleResponseListener {
                        override fun onSimpleResponse() {
                            if (continuation.isActive) {
                                continuation.resume(Result.success(Unit))
                            }
                        }

                        override fun showMessage(message: String) {
                            if (continuation.isActive) {
                                // A blank server message is swapped for a fixed text, so the
                                // failure always carries a readable message.
                                continuation.resume(
                                    Result.failure(
                                        IllegalStateException(message.ifBlank { "changeSecurityConfig failed" })
                                    )
                                )
                            }
                        }

                        override fun showFailure(failureType: FailureType) {
                            if (continuation.isActive) {
                                continuation.resume(
                                    Result.failure(IllegalStateException("changeSecurityConfig failed: $failureType"))
                                )
                            }
                        }
                    }
                )
            }
        } ?: run {
            // The block only ever returns a non-null Result, so a null from withTimeoutOrNull here
            // can only mean the ten-second timeout expired.
            Logger2.log("SyncBiometricSecurityCfg", "changeSecurityConfig timed out")
            Result.failure(IllegalStateException("changeSecurityConfig timed out"))
        }
    }

    private companion object
}
