/*
 * Renders one screen of a multi-step sign-up flow, picked by a 1-based position into the form
 * state's list of available steps. The state is never changed in place here: edits go out through
 * onStateChanged as copies, and results go to the caller's confirm, fallback and action callbacks.
 * A shared validationRequested flag is read by whichever screen is showing. That screen validates
 * and reports back, and the matching handler then clears the flag. On success the handler may
 * record a funnel analytics event before calling its confirm callback.
 */
package app.consent6

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.registration.RegistrationFormState
import app.registration.RegistrationStep
import app.registration.MarketingPreference as RegistrationType
import app.registration.fallbackSeconds
import app.registration.remainingCodeSeconds
import app.registration.remainingSessionSeconds
import app.registration.sessionTimeoutSeconds
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import otp.ui.OtpScreen
import registration.analytics.RegisterAnalytics
import registration.analytics.SignUpError
import registration.analytics.RegistrationAnalyticsStep as AnalyticsStep

/** New-user registration flow: renders the step at the given 1-based position of the state's available steps. */
internal class NewUserStepContent(
    private val state: RegistrationFormState,
    private val onStateChanged: (RegistrationFormState) -> Unit,
    private val onStepOneConfirm: () -> Unit,
    private val onPhoneOtpEntered: () -> Unit,
    private val onResendOtp: () -> Unit,
    private val onStepTwoBack: () -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onStepThreeEntered: () -> Unit,
    private val onStepThreeText: (String) -> Unit,
    private val onStepThreeAction: () -> Unit,
    private val onStepFourAction: () -> Unit,
    private val validationRequested: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val modalSheetState: ModalBottomSheetState,
    private val onPhoneOtpVerified: () -> Unit,
    private val onStepTwoDirect: () -> Unit,
    private val onStepTwoFallback: () -> Unit,
    private val onStepThreeConfirm: () -> Unit,
    private val onStepFourConfirm: () -> Unit,
) {
    /**
     * Because this is an extension on AnimatedContentScope, it can only be called with such a
     * scope as receiver, for example from inside an AnimatedContent content lambda.
     */
    @Composable
    fun AnimatedContentScope.renderStep(step: Int) {
        val availableSteps = state.availableSteps
        // The position is 1-based. With availableSteps = [NewUserStepOne, PhoneValidationStep,
        // NewUserStepTwo], step 2 reads index 1 and renders the phone check. A step of 0, a
        // negative step, or a step past the end of the list falls back to NewUserStepOne rather
        // than throwing.
        val currentStep = availableSteps.getOrElse(step - 1) { RegistrationStep.NewUserStepOne }
        when (currentStep) {
            // Step one reports its validation result without recording any analytics event; only
            // onStepOneConfirm runs on success.
            RegistrationStep.NewUserStepOne -> RegisterForm(
                state = state,
                validate = validationRequested.value,
                onStateChange = onStateChanged,
                onValidationComplete = { stepOneValid -> onStepOneValidated(onStepOneConfirm, validationRequested, stepOneValid) },
            )
            RegistrationStep.PhoneValidationStep -> {
                // Keyed on Unit, so the callback runs once each time this step enters composition,
                // not on every recomposition. Leaving the step and coming back runs it again.
                LaunchedEffect(Unit) { onPhoneOtpEntered() }
                OtpScreen(
                    channelValue = state.prefilledPhone ?: "",
                    tag = state.phoneOtpSessionId,
                    resendTimeout = state.remainingCodeSeconds(),
                    otpLength = state.fallbackSeconds(),
                    otp = state.phoneOtp,
                    canResend = !state.phoneOtpRequestInFlight,
                    isError = state.phoneOtpError,
                    autoValidate = validationRequested.value,
                    noPhoneAccess = true,
                    fieldMessage = if (state.phoneOtpError) {
                        stringResource(R.string.otp_error_invalid)
                    } else {
                        ""
                    },
                    onOtpChanged = { code -> onStateChanged(state.copy(phoneOtp = code, phoneOtpError = false)) },
                    onValidateOtp = {
                        coroutineScope.launch { modalSheetState.show() }
                        RegisterAnalytics.trackFunnelError(
                            step = AnalyticsStep.PhoneOtpCode,
                            errorType = SignUpError.NoPhoneAccess,
                        )
                    },
                    onResendCode = onResendOtp,
                    onValidityChanged = { otpValid -> onPhoneOtpValidated(state, onPhoneOtpVerified, validationRequested, otpValid) },
                )
            }
            RegistrationStep.NewUserStepTwo -> Step2Screen(
                modifier = Modifier.padding(top = AppTheme.spacing.stepTopPadding),
                state = state,
                validateOnStart = validationRequested.value,
                onStateChange = onStateChanged,
                onBack = onStepTwoBack,
                onValidationComplete = { step2Valid -> onStepTwoValidated(state, onStepTwoDirect, onStepTwoFallback, validationRequested, step2Valid) },
                onOpenLinkClick = { url -> onUrlClicked(onTextChanged, url) },
            )
            RegistrationStep.NewUserStepThree -> {
                // Fires onStepThreeEntered once per entry into this step, for the same reason as
                // in the phone step.
                LaunchedEffect(Unit) { onStepThreeEntered() }
                EmailOtpScreen(
                    email = state.email,
                    otp = state.otp,
                    resendKey = state.emailOtpSessionId,
                    expirationSeconds = state.sessionTimeoutSeconds(),
                    initiallyInvalid = state.otpError,
                    initialErrorMessage = state.otpErrorText,
                    isDisabled = state.emailOtpRequestInFlight,
                    remainingSeconds = state.remainingSessionSeconds().toLong(),
                    isValidating = validationRequested.value,
                    onOtpChanged = { otpText -> onTextEntered(onStepThreeText, otpText) },
                    onResendCode = { invokeAction(onStepThreeAction) },
                    onValidationComplete = { otpValid -> onStepThreeValidated(state, onStepThreeConfirm, validationRequested, otpValid) },
                )
            }
            RegistrationStep.NewUserStepFour -> ConsentStep(
                saveRequested = validationRequested.value,
                onSetLoader = { enabled -> onStateChanged(state.copy(isLoading = enabled)) },
                onAnyConsentAccepted = { enabled -> onStateChanged(state.copy(consentsAccepted = enabled)) },
                onMoreInfoClick = { url -> onUrlClicked(onTextChanged, url) },
                onValidationComplete = { consentValid -> onStepFourValidated(state, onStepFourConfirm, validationRequested, consentValid) },
                onConsentError = onStepFourAction,
            )
        }
    }

    /**
     * Clears the flag before confirming, so a recomposition caused by the confirm callback does
     * not start validation again. When the input is invalid, the flag is still cleared, so the
     * user must request validation again.
     */
    private fun onStepOneValidated(
        onConfirm: () -> Unit,
        validationRequested: MutableState<Boolean>,
        isValid: Boolean,
    ) {
        validationRequested.value = false
        if (isValid) {
            onConfirm()
        }
    }

    /**
     * The same flow as step one, but a successful phone check first records the PhoneOtpCode
     * funnel step with the user's type.
     */
    private fun onPhoneOtpValidated(
        state: RegistrationFormState,
        onConfirm: () -> Unit,
        validationRequested: MutableState<Boolean>,
        isValid: Boolean,
    ) {
        validationRequested.value = false
        if (isValid) {
            RegisterAnalytics.trackFunnelStep(AnalyticsStep.PhoneOtpCode, state.userType())
            onConfirm()
        }
    }

    private fun onStepTwoValidated(
        state: RegistrationFormState,
        onDirect: () -> Unit,
        onFallback: () -> Unit,
        validationRequested: MutableState<Boolean>,
        isValid: Boolean,
    ) {
        validationRequested.value = false
        if (isValid) {
            // NEW, OFF_PHONE and OFF_EMAIL_PHONE go straight to onDirect without an analytics
            // event. Every other clientStatus records the account-data funnel step and then calls
            // onFallback.
            when (state.clientStatus) {
                RegistrationType.NEW,
                RegistrationType.OFF_PHONE,
                RegistrationType.OFF_EMAIL_PHONE -> onDirect()
                else -> {
                    RegisterAnalytics.trackFunnelStep(state.accountDataType(), state.userType())
                    onFallback()
                }
            }
        }
    }

    /**
     * Forwards a clicked link unchanged. Both step two and the consent step route their links
     * through here to onTextChanged.
     */
    private fun onUrlClicked(onUrl: (String) -> Unit, url: String) {
        onUrl(url)
    }

    /**
     * Passes the entered text straight to the given handler with no trimming or checks.
     */
    private fun onTextEntered(onText: (String) -> Unit, text: String) {
        onText(text)
    }

    /**
     * Runs the given action. It is used only for the resend request in the email-code step.
     */
    private fun invokeAction(action: () -> Unit) {
        action()
    }

    /**
     * After a valid email code, records the funnel step that otpDataType() returns and then calls
     * onStepThreeConfirm. An invalid code only clears the flag.
     */
    private fun onStepThreeValidated(
        state: RegistrationFormState,
        onConfirm: () -> Unit,
        validationRequested: MutableState<Boolean>,
        isValid: Boolean,
    ) {
        validationRequested.value = false
        if (isValid) {
            RegisterAnalytics.trackFunnelStep(state.otpDataType(), state.userType())
            onConfirm()
        }
    }

    /**
     * Unlike the other handlers, this one tracks the VerifyCommercialCommunications step and calls
     * onConfirm while the flag is still true. Only after that does it reset the flag.
     */
    private fun onStepFourValidated(
        state: RegistrationFormState,
        onConfirm: () -> Unit,
        validationRequested: MutableState<Boolean>,
        isValid: Boolean,
    ) {
        if (isValid) {
            RegisterAnalytics.trackFunnelStep(AnalyticsStep.VerifyCommercialCommunications, state.userType())
            onConfirm()
        }
        // The flag is cleared only after the consent step has been handled.
        validationRequested.value = false
    }
}
