/*
 * Drives the password login screen: handleIntent routes each PassLoginIntent to a handler, and the
 * handlers publish VerificationState values through setState. Setup reads the profile email, then
 * checks whether biometric login can be offered. A password submit logs in through the login
 * channel and reacts to each TfaState the flow emits. A successful login or biometric
 * authentication loads the account's auth type, which is mapped to session verification or an
 * error state.
 */
package app.consent.ui

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.card2.TypeAuth as AccountResponse
import app.card2.OtpResult
import app.consent.ui.PassLoginIntent.ExecuteBiometricLoginIntent
import app.consent.ui.PassLoginIntent.OnForgotPasswordButtonClickedIntent
import app.consent.ui.PassLoginIntent.PasswordSubmitIntent
import app.consent.ui.PassLoginIntent.SetupViewIntent
import app.core.ToggleStatus
import app.payment2.UserProfile
import app.viewmodel.StateViewModel
import auth.AuthException
import auth.session.SessionLoader
import analytics5.FunnelEvents
import com.gigya.android.sdk.network.GigyaError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import session.GigyaRepository
import session.GigyaRepository.TfaState
import session5.GigyaLoginUseCase.CaptchaToken
import session5.TfaEmailsForResolveUseCase
import usecase2.SuspendUseCase

class PassLoginViewModel(
    private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
    private val deviceBiometricStatusUseCase: SuspendUseCase<Unit, ToggleStatus>,
    private val getBiometricLoginStatusUseCase: SuspendUseCase<Unit, Boolean>,
    private val biometricAuthenticateUseCase: SuspendUseCase<CaptchaToken, fy.g<TfaState>>,
    private val getOnboardingTypeAuthUseCase: SessionLoader,
    private val analyticManager: EventTracker,
    private val gigyaSdkLoginChannelUseCase : TfaEmailsForResolveUseCase,
    private val gigyaRepository : GigyaRepository
) : StateViewModel<PassLoginIntent, VerificationState>(VerificationState.LoadingState) {

    /**
     * Stays empty until onSetupView has read the profile, and a missing profile or email leaves it
     * empty; onForgotPasswordClicked passes whatever it holds at that moment.
     */
    private var profileEmail = ""
    private var username = ""

    /**
     * Builds the state in a new coroutine, so it is published after the caller returns.
     * NOTIFICATION_PUSH becomes a SessionVerification carrying the account's validation target,
     * id, SCA session and transaction id. Any flow value other than the two listed gives
     * GetTypeAuthErrorState.
     */
    private fun handleSignIn(accountInfo: AccountResponse, password: String) {
        viewModelScope.launch {
            val newState: VerificationState = when (accountInfo.typeAuthFlow) {
                OtpResult.OTP -> {
                    TODO("ESTE FLUJO NO DEBERÍA USARSE CON TFA GIGYA")
                }

                OtpResult.NOTIFICATION_PUSH -> {
                    VerificationState.SessionVerification(
                        destination = accountInfo.validation,
                        uid = accountInfo.id,
                        jSessionSCAM = accountInfo.jSessionSCA,
                        referenceId = accountInfo.transactionId,
                    )
                }

                else -> {
                    VerificationState.GetTypeAuthErrorState
                }
            }

            setState(newState)
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun handleLoginResult(loginResult: TfaState, intent: PasswordSubmitIntent){
        when (loginResult) {

            // Allow logging in without additional verification
            is TfaState.SuccessState -> {
                viewModelScope.launch {
                    getOnboardingTypeAuthUseCase.load()
                        .onSuccess { handleSignIn(it, intent.password) }
                        .onFailure { error -> reportError(error) }
                }
            }

            is TfaState.EmailsAndResolver -> {
                Log.i(
                    "qwq",
                    "PasswordValidationViewModel.83.   --- ${loginResult.emails.first()} ---\n ---  ---___ \n"
                )
            }

            is TfaState.Failure -> {
                Log.i(
                    "qwq",
                    "PasswordValidationViewModel.87.   --- ${loginResult.error?.data} ---\n --- loginResult.error?.data ---___ \n"
                )
                setState(VerificationState.ErrorState)
            }

            is TfaState.PendingVerification -> {
            }

            // SMS / EMAIL verification needed.
            is TfaState.PhoneCodeResolverState -> {
                // Catch the code finalizing registration and logging in process
                // TODO(MOCK)
                val code = "666777666"
                gigyaRepository.verifyCode(code, loginResult.resolver,
                    { onLoginResolved() },
                    { onLoginInvalidCode() },
                    { onLoginError(it) })
            }
        }
    }

    private fun onLoginResolved(){
        Log.i(
            "qwq",
            "PassLoginViewModel.278.   ---  resolved ---\n ---  ---___ \n"
        )
    }

    private fun onLoginInvalidCode(){
        Log.i(
            "qwq",
            "PassLoginViewModel.284.   --- invalid code ---\n ---  ---___ \n"
        )
    }

    private fun onLoginError(it: GigyaError?){
        Log.i(
            "qwq",
            "PassLoginViewModel.281.   --- ${it?.data} ---\n --- it?.data ---___ \n"
        )
    }

    private fun onSetupView(intent: SetupViewIntent) {
        // LoadingState is set before the launch so the screen shows progress at once. A failed
        // profile read becomes null and does not stop the biometric check.
        setState(VerificationState.LoadingState)
        viewModelScope.launch {
            val profile = getProfileUseCase.executeSuspend(Unit).getOrNull()
            profileEmail = profile?.email.orEmpty()
            // checkBiometricEnabled launches its own coroutine, so this returns without waiting
            // for the device and login checks.
            checkBiometricEnabled()
        }
    }

    private fun submitPassword(intent: PasswordSubmitIntent) {
        setState(VerificationState.LoadingState)
        viewModelScope.launch {
            analyticManager.dispatch(FunnelEvents.trackValidatePassword())
            // A failed profile read gives an empty user id, and the login is still attempted with
            // it.
            val userId = getProfileUseCase.executeSuspend(Unit).getOrNull()?.documentId.orEmpty()
            // collect suspends this coroutine until the login flow ends, handling each emitted
            // state in order.
            gy.h.I(gigyaSdkLoginChannelUseCase.login(GigyaRepository.ApiKey.SfcApiKey, userId, intent.password, "")).collect(
                object : FlowCollector<TfaState> {
                    override suspend fun emit(value: TfaState) {
                        handleLoginResult(value, intent)
                    }
                }
            )
        }
    }

    private fun checkBiometricEnabled() = viewModelScope.launch {
        val deviceStatus = deviceBiometricStatusUseCase.executeSuspend(Unit)
        // The prompt is offered only when the device reports ENABLED. A failed device check or any
        // other status ends here with no state change.
        if (deviceStatus.isFailure || deviceStatus.getOrNull() != ToggleStatus.ENABLED) return@launch

        val biometricLogin = getBiometricLoginStatusUseCase.executeSuspend(Unit)
        // A failed or false login-status read is treated like disabled, so no prompt is shown.
        if (biometricLogin.getOrNull() == true) {
            setState(VerificationState.ShowBiometricPromptState)
        }
    }

    private fun executeBiometricLogin(intent: ExecuteBiometricLoginIntent) = viewModelScope.launch {
        setState(VerificationState.LoadingState)

        val result = biometricAuthenticateUseCase.executeSuspend(
            params = CaptchaToken(captchaToken = null))

        if (result.isSuccess) {
            getOnboardingTypeAuthUseCase.load()
            .onSuccess { handleSignIn(accountInfo = it, username) }
            .onFailure { error -> reportError(error) }
        } else {
            setState(VerificationState.ErrorState)
        }
    }

    private fun onForgotPasswordClicked(intent: OnForgotPasswordButtonClickedIntent) {
        setState(VerificationState.EmailState(profileEmail))
    }

    /**
     * An UnsupportedAuthException maps to GetTypeAuthErrorState and has its handled flag set. Any
     * other throwable maps to the generic ErrorState.
     */
    private fun reportError(error: Throwable) {
        when (error) {
            is AuthException.UnsupportedAuthException -> {
                setState(VerificationState.GetTypeAuthErrorState)
                error.handled = true
            }
            else -> setState(VerificationState.ErrorState)
        }
    }

    /**
     * Most handlers launch their work in viewModelScope and return at once, so a second intent can
     * arrive while earlier work is still running.
     */
    override fun handleIntent(intent: PassLoginIntent) {
        when (intent) {
            is SetupViewIntent -> {
                onSetupView(intent)
            }

            is OnForgotPasswordButtonClickedIntent -> {
                onForgotPasswordClicked(intent)
            }

            is PasswordSubmitIntent -> {
                submitPassword(intent)
            }

            is ExecuteBiometricLoginIntent -> {
                executeBiometricLogin(intent)
            }
        }
    }
}
