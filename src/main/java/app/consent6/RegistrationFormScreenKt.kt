/*
 * Renders a multi-step registration form driven by view model state and sends each user action
 * back to that view model as an intent. RegistrationScreen owns the view model, the two
 * bottom-sheet states and back handling. It sends Initialize once, collects effects for the error
 * sheet and navigation, and passes state plus intent-sending callbacks to RegistrationForm.
 * RegistrationForm shows either the stepped form or, when the state carries an info screen, a full
 * sheet chosen by SheetContent. In the stepped form, a bottom button requests validation of the
 * current step. Small helpers pick button text, step titles and analytics step kinds from the
 * resolved step, the marketing preference and whether the step list contains NewUserStepOne.
 */
package app.consent6

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.consent.ui2.MemberCheckResult
import app.flags.RegistrationFormViewModel
import app.flow.CollectFlowEffect
import app.registration.CustomerLookupResult as LoadingScreen
import app.registration.MarketingPreference
import app.registration.OnboardingNavigation
import app.registration.RegistrationFormState
import app.registration.RegistrationFormStateIntent
import app.registration.RegistrationFlow as RegistrationRoute
import app.registration.RegisterUserData as RegistrationRouteArgs
import app.registration.RegistrationStep
import app.registration.isFinished
import app.registration.isNotAtFinalStep
import app.registration.maxStep
import app.registration.progressStep
import app.ui7.AppButton
import app.ui.error.ErrorBottomSheet
import app.ui.error.ErrorType
import app.ui.error.helpSheet as InfoBottomSheet
import app.ui.navigation.backButton as BackButton
import app.carousel.StepHeader
import app.consent6.AuthStep as SheetAction
import app.theme.AppTheme
import identity.document.DocumentType
import registration.analytics.RegistrationAnalyticsStep
import registration.analytics.UserType

/**
 * Stateless form that reads everything from state and reports every action through callbacks.
 * Callbacks whose default is onSkip (onDone, onContinue, onEdit, onResend, onDismiss) fall back to
 * whatever onSkip the caller passed, because a Kotlin default may refer to an earlier parameter.
 * The bottom button does not advance the flow itself; it raises a validation flag that is handed
 * to the step content as shouldValidate.
 */
@Composable
fun RegistrationForm(
    state: RegistrationFormState,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onBack: () -> Unit = {},
    onCancel: () -> Unit = {},
    onHelp: () -> Unit = {},
    onNameChanged: (String) -> Unit = {},
    onStateChanged: (RegistrationFormState) -> Unit = {},
    onSurnameChanged: (String) -> Unit = {},
    onSkip: () -> Unit = {},
    onDone: () -> Unit = onSkip,
    onContinue: () -> Unit = onSkip,
    onSubmit: () -> Unit = {},
    onEdit: () -> Unit = onSkip,
    onResend: () -> Unit = onSkip,
    onRetry: () -> Unit = {},
    onAccept: () -> Unit = {},
    onDismiss: () -> Unit = onSkip,
    onSheetClose: () -> Unit = {},
    onSheetAction: (SheetAction) -> Unit = {},
    onShowError: () -> Unit = {}
) {
    // Set by the bottom button and cleared only through onValidationHandled, so it stays true
    // across recompositions until that callback runs.
    var onValidateCurrentStep by remember { mutableStateOf(false) }
    // Focus is cleared, forced, on each button press before validation is requested, so a focused
    // field lets go first.
    val focusManager = LocalFocusManager.current

    val availableSteps = state.availableSteps
    // Example: with three available steps, currentStep 2 picks index 1, the second entry;
    // currentStep 0 or 4 finds no entry and takes the fallback below.
    val currentStep = state.currentStep
    // Steps are 1-based; an out-of-range index falls back to the first new-user step.
    val step = availableSteps.getOrElse(currentStep - 1) { RegistrationStep.NewUserStepOne }

    // Progress and total for the header come from state extensions, not from currentStep or the
    // list size directly.
    val progress = state.progressStep()
    val maxStep = state.maxStep()

    // A non-null infoScreen replaces the whole form, its button and the help sheet with
    // SheetContent; the form returns only once the state clears infoScreen.
    when (val infoScreen = state.infoScreen) {
        null -> {
            Scaffold(
                modifier = Modifier
                    .fillMaxWidth()
                    .systemBarsPadding()
                    .imePadding(),
                bottomBar = {
                    AppButton(
                        text = getButtonText(step, state),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.dimensions.screenPadding),
                        isLoading = state.isLoading,
                        onClick = {
                            focusManager.clearFocus(true)
                            onValidateCurrentStep = true
                        },
                    )
                },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The back arrow is hidden at the final step and, while shown, disabled
                        // once the state counts as finished.
                        if (state.isNotAtFinalStep) {
                            BackButton(
                                onBackClick = onBack,
                                modifier = Modifier.padding(
                                    start = AppTheme.dimensions.elementSpacing,
                                    top = AppTheme.dimensions.elementSpacing,
                                    end = AppTheme.dimensions.screenPadding
                                ),
                                enabled = !state.isFinished()
                            )
                        }

                        // Title follows the resolved step, so an out-of-range currentStep shows
                        // the NewUserStepOne title.
                        StepHeader(
                            modifier = Modifier.padding(
                                horizontal = AppTheme.dimensions.screenPadding,
                                vertical = AppTheme.dimensions.elementSpacing
                            ),
                            title = getStepTitle(step, state),
                            step = progress,
                            total = maxStep,
                            duration = 500,
                        )

                        // Keyed on the Int currentStep, not on the resolved step, so the direction
                        // is a plain number comparison. Going from 2 to 3 slides the new page in
                        // from plus its width and the old one out to minus its width; going from 3
                        // to 2 mirrors this. During a transition the leaving page is drawn with
                        // its own targetStep value.
                        AnimatedContent(
                            targetState = state.currentStep,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth(),
                            transitionSpec = {
                                // Moving forward slides in from the end, moving back from the start.
                                if (targetState > initialState) {
                                    (slideInHorizontally { it } + fadeIn()) togetherWith
                                        (slideOutHorizontally { -it } + fadeOut())
                                } else {
                                    (slideInHorizontally { -it } + fadeIn()) togetherWith
                                        (slideOutHorizontally { it } + fadeOut())
                                }
                            }
                        ) { targetStep ->
                            RegistrationStepContent(
                                targetStep = targetStep,
                                state = state,
                                scope = scope,
                                sheetState = sheetState,
                                // Only the current step: the step sliding out is still drawn during a change of step.
                                shouldValidate = onValidateCurrentStep && targetStep == currentStep,
                                onValidationHandled = { onValidateCurrentStep = false },
                                onCancel = onCancel,
                                onHelp = onHelp,
                                onNameChanged = onNameChanged,
                                onStateChanged = onStateChanged,
                                onSurnameChanged = onSurnameChanged,
                                onSkip = onSkip,
                                onDone = onDone,
                                onContinue = onContinue,
                                onSubmit = onSubmit,
                                onEdit = onEdit,
                                onResend = onResend,
                                onRetry = onRetry,
                                onAccept = onAccept,
                                onDismiss = onDismiss,
                                onShowError = onShowError
                            )
                        }
                    }
                }
            )
            // Help sheet driven by the shared sheetState. Both its button and a dismiss only hide
            // it in scope and send no intent. It is composed only while no infoScreen is shown.
            InfoBottomSheet(
                sheetState = sheetState,
                onClickButton = { scope.launch { sheetState.hide() } },
                onDismiss = { scope.launch { sheetState.hide() } }
            )
        }
        else -> {
            // Close and action callbacks pass straight through; SheetContent chooses the sheet by
            // the screen's type.
            SheetContent(
                screen = infoScreen,
                onClose = onSheetClose,
                onAction = onSheetAction
            )
        }
    }
}

/**
 * Stateful entry point. The optional arguments seed the view model once, via Initialize; after
 * that, the state comes only from the view model. Each form callback maps to one
 * RegistrationFormStateIntent, with two exceptions: onSurnameChanged goes to onLoad, and sheet
 * actions pass through handleFormAction.
 */
@Composable
fun RegistrationScreen(
    viewModel: RegistrationFormViewModel = hiltViewModel(),
    email: String? = null,
    dni: DocumentType? = null,
    trackingInfo: String? = null,
    registrationInfo: String? = null,
    dniNumber: String? = null,
    isUSAUser: Boolean = false,
    onUserInput: () -> Unit = {},
    onLoad: (String) -> Unit = {},
    onGoToLogin: () -> Unit,
    onNavigate: (RegistrationRoute, RegistrationRouteArgs) -> Unit = { _, _ -> },
    onSubmit: (SheetAction) -> Unit = {}
) {
    // sendIntent is a bound reference, so every callback below reaches the same view model.
    val vmState = viewModel.state
    val sendIntent = viewModel::sendIntent
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Both sheets start hidden and skip the half-expanded state, so show() opens them fully.
    // errorSheetState backs the ErrorBottomSheet below; infoSheetState is given to the form as its
    // help sheet.
    val errorSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val infoSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Re-runs whenever any of the six arguments changes, but the guard makes it a no-op once the
    // state is initialized. Arguments that change after initialization are therefore ignored, and
    // an already-initialized view model is not reset.
    LaunchedEffect(email, dni, trackingInfo, registrationInfo, dniNumber, isUSAUser) {
        if (vmState.isInitialized) return@LaunchedEffect

        sendIntent(
            RegistrationFormStateIntent.Initialize(email, dni, trackingInfo, registrationInfo, dniNumber, isUSAUser)
        )
    }

    // ShowError only opens the generic error sheet and reads nothing from the effect; navigation
    // effects go to the caller unchanged.
    CollectFlowEffect(viewModel.effects) { effect ->
        when (effect) {
            is OnboardingNavigation.ShowError -> scope.launch { errorSheetState.show() }
            is OnboardingNavigation.GoToWelcomeOnboardingHome -> onNavigate(effect.flow, effect.userData)
            OnboardingNavigation.GotoLogin -> onGoToLogin()
        }
    }

    // rememberUpdatedState keeps one stable reference whose value is always the latest lambda. The
    // dispatcher callback below is not re-created on each recomposition, yet it still sees current
    // sheet visibility and step. The order matters because one press closes only the topmost
    // layer. Example: on step 3 with the error sheet open, the first back hides the sheet and the
    // second sends PreviousEvent; on step 1, back calls onUserInput.
    val handleBack by rememberUpdatedState<() -> Unit> {
        when {
            // Once the flow is finished, back does nothing, both here and in the two back
            // callbacks.
            vmState.isFinished() -> Unit
            errorSheetState.isVisible -> scope.launch { errorSheetState.hide() }
            infoSheetState.isVisible -> scope.launch { infoSheetState.hide() }
            // Leaving an info screen sends the same intent as closing it through onSheetClose.
            vmState.infoScreen != null -> sendIntent(RegistrationFormStateIntent.AccountDataScreen)
            vmState.currentStep > 1 -> sendIntent(RegistrationFormStateIntent.PreviousEvent)
            else -> onUserInput()
        }
    }

    // Always enabled, so system back never leaves the screen on its own; in a finished state the
    // press is simply swallowed.
    BackHandler(enabled = true) {
        if (!vmState.isFinished()) handleBack()
    }

    // Registers a second back callback on the activity dispatcher, enabled only while RESUMED. The
    // dispatcher gives each press to only the most recently added enabled callback, and both this
    // callback and BackHandler call handleBack, so a press runs it once. Because the effect is
    // keyed on isFinished(), the callback is removed and re-added when that value flips.
    DisposableEffect(dispatcher, lifecycleOwner, vmState.isFinished()) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!vmState.isFinished()) handleBack()
            }
        }
        // The dispatcher callback is only active while the screen is resumed.
        val observer = LifecycleEventObserver { _, _ ->
            callback.isEnabled = lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        dispatcher?.addCallback(callback)
        // Sets the initial enabled state from the current lifecycle state instead of waiting for
        // the next lifecycle event.
        callback.isEnabled = lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        // Removing both the observer and the callback keeps a re-keyed effect from leaving an old
        // callback on the dispatcher.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            callback.remove()
        }
    }

    // The form's help sheet uses infoSheetState, which lets handleBack close it.
    RegistrationForm(
        state = vmState,
        scope = scope,
        sheetState = infoSheetState,
        onBack = handleBack,
        onCancel = { sendIntent(RegistrationFormStateIntent.Cancel) },
        onHelp = { sendIntent(RegistrationFormStateIntent.Help) },
        onNameChanged = { sendIntent(RegistrationFormStateIntent.NameChanged(it)) },
        onStateChanged = { sendIntent(RegistrationFormStateIntent.UpdateCurrentStep(it)) },
        onSurnameChanged = onLoad,
        onSkip = { sendIntent(RegistrationFormStateIntent.Skip) },
        onDone = { sendIntent(RegistrationFormStateIntent.Done) },
        onContinue = { sendIntent(RegistrationFormStateIntent.Continue) },
        onSubmit = { sendIntent(RegistrationFormStateIntent.Submit) },
        onEdit = { sendIntent(RegistrationFormStateIntent.Edit) },
        onResend = { sendIntent(RegistrationFormStateIntent.Resend) },
        onRetry = { sendIntent(RegistrationFormStateIntent.RetryClick) },
        onAccept = { sendIntent(RegistrationFormStateIntent.Accept) },
        onDismiss = { sendIntent(RegistrationFormStateIntent.Dismiss) },
        onSheetClose = { sendIntent(RegistrationFormStateIntent.AccountDataScreen) },
        onSheetAction = { action -> handleFormAction(sendIntent, onSubmit, action) },
        onShowError = { scope.launch { errorSheetState.show() } }
    )

    // Generic error sheet opened by ShowError effects and by onShowError. Its retry button only
    // hides the sheet and retries nothing.
    ErrorBottomSheet(
        sheetState = errorSheetState,
        errorType = ErrorType.GENERIC_ERROR,
        buttonLabel = stringResource(R.string.generic_close),
        onRetry = { scope.launch { errorSheetState.hide() } },
        onDismiss = { scope.launch { errorSheetState.hide() } }
    )
}

/**
 * Picks one full-screen sheet per LoadingScreen variant. OfflineClubCustomer and ExistingAccount
 * receive onAction directly. OfflineEmailCustomer builds a VerifyClubData action from its own
 * memberState. EmailMismatch maps its retry to onClose, which RegistrationScreen wires to the
 * AccountDataScreen intent.
 */
@Composable
private fun SheetContent(
    screen: LoadingScreen,
    onClose: () -> Unit = {},
    onAction: (SheetAction) -> Unit
) {
    when (screen) {
        is LoadingScreen.OfflineClubCustomer -> {
            OfflineCustomerSheet(
                dni = screen.dni,
                memberResultState = screen.memberState,
                onClose = onClose,
                onAction = onAction
            )
        }
        is LoadingScreen.ExistingAccount -> {
            IdentifySheet(
                dni = screen.dni,
                email = screen.email,
                source = screen.source,
                onClose = onClose,
                onAction = onAction
            )
        }
        is LoadingScreen.OfflineEmailCustomer -> {
            OfflineEmailCustomerSheet(
                email = screen.email,
                onClose = onClose
            ) { onAction(SheetAction.VerifyClubData(screen.memberState)) }
        }
        is LoadingScreen.EmailMismatch -> {
            EmailMismatchSheet(
                onRetry = onClose
            )
        }
    }
}

/**
 * Filters sheet actions before they reach the caller. A VerifyClubData whose result is
 * MemberCheckResult.Phone stays inside the flow as a PhoneResult intent. Any other action,
 * including VerifyClubData with another result, is forwarded to onAction, which RegistrationScreen
 * wires to its own onSubmit.
 */
private inline fun handleFormAction(
    send: (RegistrationFormStateIntent) -> Unit,
    onAction: (SheetAction) -> Unit,
    action: SheetAction
) {
    when (action) {
        is SheetAction.VerifyClubData -> {
            when (val result = action.memberResultState) {
                is MemberCheckResult.Phone -> {
                    send(RegistrationFormStateIntent.PhoneResult(result))
                    // Returns from handleFormAction itself, so a Phone result is never also
                    // forwarded to the caller.
                    return
                }
                else -> onAction(action)
            }
        }
        else -> onAction(action)
    }
}

/**
 * Analytics step for the account data page: DataAccountEmail for NewClub users, DataAccount
 * otherwise.
 */
internal fun RegistrationFormState.accountDataType(): RegistrationAnalyticsStep =
    if (userType() == UserType.NewClub) {
        RegistrationAnalyticsStep.DataAccountEmail
    } else {
        RegistrationAnalyticsStep.DataAccount
    }

/**
 * Analytics step for the one-time code page: NewCustomerOtpCode for NewClub users, EmailOtpCode
 * otherwise.
 */
internal fun RegistrationFormState.otpDataType(): RegistrationAnalyticsStep =
    if (userType() == UserType.NewClub) {
        RegistrationAnalyticsStep.NewCustomerOtpCode
    } else {
        RegistrationAnalyticsStep.EmailOtpCode
    }

/**
 * User type is inferred from the step list alone: any list containing NewUserStepOne counts as
 * NewClub, whatever the current step is.
 */
internal fun RegistrationFormState.userType(): UserType =
    if (availableSteps.contains(RegistrationStep.NewUserStepOne)) {
        UserType.NewClub
    } else {
        UserType.OldClub
    }

/**
 * Button label for the resolved step. Example: NewUserStepTwo with OFF_PHONE gives
 * register_stepper_button_five, while a status outside the three OFF values gives button_four.
 * NewUserStepFour switches on consentsAccepted. NewUserStepOne and any step not listed get
 * generic_simple_continue.
 */
@Composable
private fun getButtonText(step: RegistrationStep, state: RegistrationFormState): String {
    return when (step) {
        RegistrationStep.PhoneValidationStep -> stringResource(R.string.register_stepper_button_one)
        RegistrationStep.NewUserStepTwo -> when (state.clientStatus) {
            MarketingPreference.OFF_EMAIL_PHONE -> stringResource(R.string.register_stepper_button_five)
            MarketingPreference.OFF_PHONE, MarketingPreference.OFF_EMAIL -> stringResource(R.string.register_stepper_button_five)
            else -> stringResource(R.string.register_stepper_button_four)
        }
        RegistrationStep.NewUserStepThree -> stringResource(R.string.register_stepper_button_one)
        RegistrationStep.NewUserStepFour -> if (state.consentsAccepted) {
            stringResource(R.string.register_stepper_button_two)
        } else {
            stringResource(R.string.register_stepper_button_three)
        }
        else -> stringResource(R.string.generic_simple_continue)
    }
}

/**
 * Header title for the resolved step. The when has no else branch, so every RegistrationStep value
 * needs its own branch before the code compiles. Example: NewUserStepThree gives title_two for
 * OFF_EMAIL_PHONE and OFF_EMAIL, but title_five for OFF_PHONE and every other status.
 */
@Composable
private fun getStepTitle(
    step: RegistrationStep,
    state: RegistrationFormState
): String {
    return when (step) {

        RegistrationStep.NewUserStepOne -> when (state.clientStatus) {
            MarketingPreference.OFF_EMAIL_PHONE -> stringResource(R.string.register_stepper_title_two)
            MarketingPreference.OFF_PHONE -> stringResource(R.string.register_stepper_title_two)
            MarketingPreference.OFF_EMAIL -> stringResource(R.string.register_stepper_title_two)
            else -> stringResource(R.string.register_stepper_title_one)
        }
        RegistrationStep.PhoneValidationStep -> stringResource(R.string.register_stepper_title_two)
        RegistrationStep.NewUserStepTwo -> when (state.clientStatus) {
            MarketingPreference.OFF_EMAIL_PHONE -> stringResource(R.string.register_stepper_title_two)
            MarketingPreference.OFF_PHONE -> stringResource(R.string.register_stepper_title_three)
            MarketingPreference.OFF_EMAIL -> stringResource(R.string.register_stepper_title_two)
            else -> stringResource(R.string.register_stepper_title_three)
        }

        RegistrationStep.NewUserStepThree -> when (state.clientStatus) {
            MarketingPreference.OFF_EMAIL_PHONE -> stringResource(R.string.register_stepper_title_two)
            MarketingPreference.OFF_PHONE -> stringResource(R.string.register_stepper_title_five)
            MarketingPreference.OFF_EMAIL -> stringResource(R.string.register_stepper_title_two)
            else -> stringResource(R.string.register_stepper_title_five)
        }
        RegistrationStep.NewUserStepFour -> stringResource(R.string.register_stepper_title_six)
    }
}
