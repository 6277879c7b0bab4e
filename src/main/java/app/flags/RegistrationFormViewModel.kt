/*
 * Drives the multi-step new-user registration form. Screen intents reach dispatchIntent, which
 * either edits the single RegistrationFormState or starts a network flow. Continue chooses its
 * action from the current step: the e-mail step requests a code, the code step creates the
 * account, and the last step navigates away. Account creation chains into an automatic login in a
 * fixed order (session, account-manager bookkeeping, client fetch, device registration, sign-in),
 * and any failure ends in the shared error handler. Navigation and errors leave through the effect
 * queue, while progress is kept in the state's flags.
 */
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
import app.registration.RegisterUserData
import app.registration.RegistrationFlow
import app.registration.RegistrationFormStateIntent as RegistrationFormEvent
import app.registration.RegistrationStep
import app.repository3.MyAccountManager as AccountManager
import app.registration.RegistrationFormState
import app.viewmodel.StateViewModel
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import registration.RegisterServiceImpl
import session5.GigyaApiKeyProvider
import session5.RegisterSessionUseCase
import kotlin.coroutines.resume

/**
 * registerUseCase and gigyaApiKey feed the e-mail code and account calls; the other four
 * collaborators are used only in the autologin chain after the account exists.
 */
class RegistrationFormViewModel(
    private val sessionUseCase: RegisterSessionUseCase,
    private val accountManager: AccountManager,
    private val deviceRegistrationRouter: DeviceRegistrationRouter,
    private val sessionUpdater: SessionUpdater,
    private val registerUseCase: RegisterServiceImpl,
    private val gigyaApiKey: GigyaApiKeyProvider,
) : StateViewModel<RegistrationFormEvent, RegistrationFormState>(RegistrationFormState()) {

    companion object {
        private const val TAG = "RegistrationFormStateViewModel"
    }

    /**
     * Effects are sent only from coroutines, because sending suspends.
     */
    private val effectQueue = app.viewmodel.EffectQueue<OnboardingNavigation>()

    /** One-off navigation and error effects for the screen. */
    val effects get() = effectQueue.getEffects()

    private suspend fun emitEffect(effect: OnboardingNavigation) = effectQueue.send(effect)

    fun sendIntent(intent: RegistrationFormEvent) = onIntent(intent)

    /**
     * Initialize merges: a null intent field keeps the current value, except prefilledEmail, which
     * takes the intent's value even when it is null. UpdateCurrentStep replaces the whole state,
     * and PhoneResult overwrites the transaction and document and closes any info screen.
     */
    override fun dispatchIntent(intent: RegistrationFormEvent) {
        when (intent) {
            is RegistrationFormEvent.Initialize -> setState(
                currentState.copy(
                    email = intent.email ?: currentState.email,
                    prefilledEmail = intent.email,
                    documentType = intent.documentType ?: currentState.documentType,
                    documentNumber = intent.documentNumber ?: currentState.documentNumber,
                    // The document lookup's transaction, handed over by the screen before this one.
                    transactionId = intent.registrationInfo ?: currentState.transactionId,
                    isInitialized = true,
                )
            )
            is RegistrationFormEvent.NameChanged -> setState(currentState.copy(name = intent.name))
            is RegistrationFormEvent.UpdateCurrentStep -> setState(intent.state)
            is RegistrationFormEvent.PhoneResult -> setState(
                currentState.copy(
                    transactionId = intent.result.transactionId,
                    documentType = intent.result.documentType,
                    documentNumber = intent.result.documentNumber,
                    prefilledPhone = intent.result.phone,
                    infoScreen = null,
                )
            )
            RegistrationFormEvent.AccountDataScreen, RegistrationFormEvent.Dismiss ->
                setState(currentState.copy(infoScreen = null))
            // Steps are counted from 1, so going back from step 1 stays at 1.
            RegistrationFormEvent.PreviousEvent ->
                setState(currentState.copy(currentStep = (currentState.currentStep - 1).coerceAtLeast(1)))
            // Continue and Submit can both reach registerUser, while Resend asks for a new code
            // without moving the step.
            RegistrationFormEvent.Continue -> continueFromStep()
            RegistrationFormEvent.Submit -> registerUser()
            RegistrationFormEvent.Resend -> requestEmailCode(advance = false)
            RegistrationFormEvent.Done -> finishRegistration()
            RegistrationFormEvent.Cancel -> viewModelScope.launch { emitEffect(OnboardingNavigation.GotoLogin) }
            // The tree shows no behaviour of its own for these.
            RegistrationFormEvent.Help, RegistrationFormEvent.Skip, RegistrationFormEvent.Edit,
            RegistrationFormEvent.RetryClick, RegistrationFormEvent.Accept -> Unit
        }
    }

    /** The step's button: the data steps go on, the e-mail step asks for its code, the code step registers. */
    private fun continueFromStep() {
        // currentStep is 1-based and is shifted to an index into availableSteps. With step 2 and
        // NewUserStepTwo at index 1, the e-mail code is requested. A step outside the list gives
        // null and falls through to the plain advance.
        when (currentState.availableSteps.getOrNull(currentState.currentStep - 1)) {
            RegistrationStep.NewUserStepTwo -> requestEmailCode(advance = true)
            RegistrationStep.NewUserStepThree -> registerUser()
            RegistrationStep.NewUserStepFour -> finishRegistration()
            else -> advanceStepFromDialog()
        }
    }

    /** Sends the registration code to the form's e-mail (the SEND_OTP step). */
    private fun requestEmailCode(advance: Boolean) {
        // The snapshot is taken at the tap, so the request and the stored emailOtpSentTo both use
        // the e-mail as it was then, even if the user edits it during the call.
        val form = currentState
        setState(form.copy(isLoading = true, emailOtpRequestInFlight = true))
        viewModelScope.launch {
            // On success the fresh state, not the snapshot, is copied, so other edits made during
            // the call are kept. emailOtpSessionId grows by one for each sent code, and
            // newUserTransactionId falls back to the document transaction when the answer has
            // none.
            registerUseCase.executeSuspend(
                RegisterServiceImpl.RegisterParams.ValidateRegisterMail(
                    transactionId = form.transactionId.orEmpty(),
                    documentNumber = form.documentNumber,
                    email = form.email,
                    reason = null,
                )
            ).onFailure { error ->
                Logger.error(TAG, "Registration e-mail code error", error)
                // Also clears the in-flight flag, so the step can ask for a code again.
                showUnexpectedError()
            }.onSuccess { answer ->
                setState(
                    currentState.copy(
                        isLoading = false,
                        emailOtpRequestInFlight = false,
                        emailOtpRequested = true,
                        emailOtpSentTo = form.email,
                        emailOtpSessionId = currentState.emailOtpSessionId + 1,
                        newUserTransactionId = answer.transactionId ?: form.transactionId,
                    )
                )
                // Only Continue moves on; Resend stays on the current step.
                if (advance) advanceStepFromDialog()
            }
        }
    }

    /**
     * Creates the account (the REGISTER step) with the form's data and the e-mail code; the answer's
     * cookie and token then open the new user's session.
     */
    private fun registerUser() {
        // The same snapshot rule applies here. The transaction prefers the one returned with the
        // e-mail code, then the document lookup's, then an empty string.
        val form = currentState
        setState(form.copy(isLoading = true))
        viewModelScope.launch {
            registerUseCase.executeSuspend(
                RegisterServiceImpl.RegisterParams.RegisterNewUser(
                    firstName = form.name,
                    lastName = form.surname,
                    documentType = form.documentType.backendCode,
                    documentNumber = form.documentNumber,
                    phone = form.phone,
                    email = form.email,
                    password = form.password,
                    otpCode = form.otp,
                    transactionId = form.newUserTransactionId ?: form.transactionId.orEmpty(),
                    gigyaApiKey = gigyaApiKey.getApiKey(),
                )
            ).onFailure { error ->
                Logger.error(TAG, "Register new user error", error)
                // The step does not change, so pressing Continue again repeats the account call.
                showUnexpectedError()
            }.onSuccess { answer ->
                setState(
                    currentState.copy(
                        isLoading = false,
                        isRegistrationComplete = true,
                        isCompletingAutologin = true,
                        cookie = answer.cookie,
                        cardNumber = answer.migrationUserOutput?.cardNumber,
                    )
                )
                // The answer's cookie and token become sendOtp's email and password arguments and
                // from there reach sessionUseCase.register. isCompletingAutologin stays true until
                // that chain ends.
                sendOtp(answer.cookie, answer.token)
            }
        }
    }

    /**
     * name, surname and cardNumber are read when the effect is built. cardNumber is null unless
     * the account answer carried migrationUserOutput.
     */
    private fun finishRegistration() {
        viewModelScope.launch {
            emitEffect(
                OnboardingNavigation.GoToWelcomeOnboardingHome(
                    RegistrationFlow.FULL_REGISTRATION,
                    RegisterUserData(currentState.name, currentState.surname, currentState.cardNumber),
                )
            )
        }
    }

    /**
     * Shared by the failure branches: it resets all three progress flags, so none stays set after
     * an error, then emits a generic message.
     */
    private suspend fun showUnexpectedError() {
        setState(currentState.copy(isLoading = false, isCompletingAutologin = false, emailOtpRequestInFlight = false))
        emitEffect(OnboardingNavigation.ShowError("Unexpected error"))
    }

    /**
     * A failed lookup also yields null, so callers cannot tell it apart from a missing client.
     */
    private suspend fun fetchClient(): Client? = FetchClientCoroutine().fetch(accountManager)

    /**
     * Writes the client to the preference store, the account manager's cache and its client type.
     */
    private fun saveClientFromDialog(client: Client) {
        app.prefs2.PreferenceStore.saveClient(client)
        accountManager.cacheClient(client)
        accountManager.updateClientType(client)
    }

    /**
     * Capped at the number of available steps, so with 4 steps, step 4 + 1 stays at 4.
     */
    private fun advanceStepFromDialog() {
        setState(
            currentState.copy(
                currentStep = (currentState.currentStep + 1).coerceAtMost(currentState.availableSteps.size)
            )
        )
    }

    private fun sendOtp(email: String?, password: String?) {
        viewModelScope.launch {
            // Without both values the autologin cannot start, so the user is sent to login instead
            // and the form keeps its step.
            if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                setState(currentState.copy(isCompletingAutologin = false))
                emitEffect(OnboardingNavigation.GotoLogin)
                return@launch
            }

            sessionUseCase.register(email, password)
                .onFailure { error ->
                    Logger.error(TAG, "Complete registration login error", error)
                    showUnexpectedError()
                }
                .onSuccess { session ->
                    runCatching {
                        // Wrapped so that a crash-reporter failure is only logged and does not
                        // stop the login.
                        CrashReporter.setFallbackMya(session.goldenRecord)
                    }.onFailure { error ->
                        Logger.warn(TAG, "Crashlytics user sync skipped during registration: ${error.message}")
                    }

                    // These run before fetchClient, so the golden record is already set when the
                    // client is requested.
                    accountManager.setGoldenRecord(session.goldenRecord)
                    accountManager.notifyLogin()
                    MarketingCloudManager().startService()

                    // A null client is skipped: nothing is saved, and sign-in falls back to the
                    // form's e-mail with no client JSON.
                    val client = fetchClient()
                    client?.let { saveClientFromDialog(it) }

                    // A device-registration failure stops the chain before sign-in, although the
                    // session and client have already been stored.
                    deviceRegistrationRouter.registerDevice()
                        .onFailure { error ->
                            Logger.error(TAG, "Register device after registration login error", error)
                            showUnexpectedError()
                        }
                        .onSuccess {
                            // Uses the session's golden record as the user id and its jwt as the
                            // login token, together with the form's password and the client
                            // serialised by Gson.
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
                                    // The flag is cleared before the +1 advance from the code step
                                    // to the following step.
                                    setState(currentState.copy(isCompletingAutologin = false))
                                    advanceStepFromDialog()
                                }
                        }
                }
        }
    }

    /**
     * Turns the callback-based getClient into a suspend call that resumes once, with the client or
     * with null on failure.
     */
    class FetchClientCoroutine {
        suspend fun fetch(accountManager: AccountManager): Client? =
            suspendCancellableCoroutine { accountManager.getClient(ClientResultCallback(it)) }

        private class ClientResultCallback(private val continuation: CancellableContinuation<Client?>) : ClientCallback.ClientListener {
            override fun onClient(client: Client?) {
                // isActive lets only the first callback resume, because a second resume of the
                // same continuation would throw.
                if (continuation.isActive) continuation.resume(client)
            }

            override fun onFailure(failureType: FailureType?) {
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }
}
