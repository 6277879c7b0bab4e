package app.consent6

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.registration.RegistrationFormState
import kotlinx.coroutines.CoroutineScope

/**
 * The registration form's page for [targetStep] (1-based), drawn by the tree's step renderer
 * [NewUserStepContent]: each step's callbacks become the form's intents. [shouldValidate] is the
 * form's validation request; a step that has handled it clears it through [onValidationHandled].
 */
@Composable
fun AnimatedContentScope.RegistrationStepContent(
    targetStep: Int,
    state: RegistrationFormState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    shouldValidate: Boolean,
    onValidationHandled: () -> Unit,
    onCancel: () -> Unit,
    onHelp: () -> Unit,
    onNameChanged: (String) -> Unit,
    onStateChanged: (RegistrationFormState) -> Unit,
    onSurnameChanged: (String) -> Unit,
    onSkip: () -> Unit,
    onDone: () -> Unit,
    onContinue: () -> Unit,
    onSubmit: () -> Unit,
    onEdit: () -> Unit,
    onResend: () -> Unit,
    onRetry: () -> Unit,
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
    onShowError: () -> Unit,
) {
    val content = NewUserStepContent(
        state = state,
        onStateChanged = onStateChanged,
        onStepOneConfirm = onContinue,
        onPhoneOtpEntered = onSkip,
        onResendOtp = onResend,
        // The account step calls this after a valid e-mail's keyboard action: the form has nothing to do then.
        onStepTwoBack = onEdit,
        // The form hands a clicked link (policies) on through this callback.
        onTextChanged = onSurnameChanged,
        onStepThreeEntered = onHelp,
        onStepThreeText = { code -> onStateChanged(state.copy(otp = code, otpError = false)) },
        onStepThreeAction = onResend,
        onStepFourAction = onShowError,
        validationRequested = ValidationRequest(shouldValidate, onValidationHandled),
        coroutineScope = scope,
        modalSheetState = sheetState,
        onPhoneOtpVerified = onContinue,
        onStepTwoDirect = onContinue,
        onStepTwoFallback = onContinue,
        onStepThreeConfirm = onSubmit,
        onStepFourConfirm = onDone,
    )
    with(content) { renderStep(targetStep) }
}

/** The form's validation request as the step renderer reads and clears it. */
private class ValidationRequest(private val requested: Boolean, private val onHandled: () -> Unit) : MutableState<Boolean> {
    override var value: Boolean
        get() = requested
        set(handled) {
            if (!handled) onHandled()
        }

    override fun component1(): Boolean = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}
