package app.flags

import androidx.lifecycle.viewModelScope
import app.account.ClientCallback
import app.biometric2.DeviceRegistrationRouter
import app.biometric2.LoginType
import app.biometric2.SessionUpdater
import app.engage.CrashReporter
import app.engage.MarketingCloudManager
import logging.Logger2 as Logger
import app.registration.OnboardingNavigation
import app.registration.RegistrationFormState
import app.viewmodel.StateViewModel
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import session5.RegisterSessionUseCase
import kotlin.coroutines.resume

class RegistrationFormViewModel(
    private val sessionUseCase: RegisterSessionUseCase,
    private val accountManager: AccountManager,
    private val deviceRegistrationRouter: DeviceRegistrationRouter,
    private val sessionUpdater: SessionUpdater,
) : StateViewModel<RegistrationFormEvent, RegistrationFormState>(RegistrationFormState()) {

    companion object {
        private const val TAG = "RegistrationFormStateViewModel"
    }

    /**
     * Runs on viewModelScope, so clearing the ViewModel cancels any step still pending.
     */
    private fun sendOtp(email: String?, password: String?) {
        viewModelScope.launch {
            // With no credentials, no later branch would clear the autologin flag, so it is
            // cleared here before going to login.
            if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                setState(currentState.copy(isCompletingAutologin = false))
                emitEffect(OnboardingNavigation.GoToLogin)
                return@launch
            }

            sessionUseCase.register(email, password)
                .onFailure { error ->
                    Logger.error(TAG, "Complete registration login error", error)
                    showUnexpectedError()
                }
                .onSuccess { session ->
                    runCatching {
                        CrashReporter.instance.setFallbackMya(session.goldenRecord)
                    }.onFailure { error ->
                        Logger.warn(TAG, "Crashlytics user sync skipped during registration: ${error.message}")
                    }

                    accountManager.setGoldenRecord(session.goldenRecord)
                    accountManager.notifyLogin()
                    MarketingCloudManager().startService()

                    // The client may be null because a fetch failure resumes with null. The flow
                    // still continues, using the form email and a null client JSON below.
                    val client = fetchClient()
                    client?.let { saveClientFromDialog(it) }

                    // A failure here skips signIn entirely and only shows the error.
                    deviceRegistrationRouter.registerDevice()
                        .onFailure { error ->
                            Logger.error(TAG, "Register device after registration login error", error)
                            showUnexpectedError()
                        }
                        .onSuccess {
                            sessionUpdater.signIn(
                                SessionUpdater.Params(
                                    type = LoginType.AUTOLOGIN,
                                    email = client?.customer?.email ?: currentState.email,
                                    userId = session.goldenRecord,
                                    password = currentState.password,
                                    client = client?.let { Gson().toJson(it) },
                                    loginToken = session.jwt,
                                ),
                            )
                                .onFailure { error ->
                                    Logger.error(
                                        TAG,
                                        "Sync registration autologin preferences error",
                                        error
                                    )
                                    showUnexpectedError()
                                }
                                .onSuccess {
                                    // The autologin flag is cleared here only after every step has
                                    // succeeded.
                                    setState(currentState.copy(isCompletingAutologin = false))
                                    advanceStepFromDialog()
                                }
                        }
                }
        }
    }

    class FetchClientCoroutine {
        /**
         * Bridges the callback API to a coroutine. A failure maps to null rather than an
         * exception.
         */
        private class ClientResultCallback(private val continuation: CancellableContinuation<Client?>) : ClientCallback {
            override fun onClient(client: Client) {
                // The isActive guard stops a resume after cancellation or a second callback, which
                // would throw IllegalStateException.
                if (continuation.isActive) continuation.resume(client)
            }

            override fun onFailure(failureType: FailureType) {
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }
}
