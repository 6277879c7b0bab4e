/*
 * Runs the password recovery flow as a Compose screen: the view model's state is drawn inside a
 * scaffold whose top bar has a back arrow, and one modal bottom sheet sits on top. The sheet is
 * picked by a local SendStatus value. View model effects and the contact callback set that value
 * before they show the sheet, and the sheet's close paths hide it before they reset the value to
 * None. The system back button and the arrow both call the same handleBack, so they always make
 * the same choice for a given state.
 */
package app.password2

import analytics2.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.contact.ContactSection
import app.flow.CollectFlowEffect
import app.password2.SendStatus.Contact
import app.password2.SendStatus.Error
import app.password2.SendStatus.None
import app.password2.SendStatus.Success
import app.theme.AppTheme
import app.theme2.AppTypography
import app.ui.error.ErrorContent
import app.ui.error.ErrorType
import app.ui.error.errorTitle
import app.ui.error.passwordUpdatedContent
import app.ui.sheet3.DynamicModalSheet
import app.util.findActivity
import auth.state.AuthState
import auth.state.RecoveryEvent
import auth.state.ResultSheet
import com.vellarix.crfmobile.R
import kotlinx.coroutines.launch
import recoverpassword.RecoverPasswordViewModel

// The view model is scoped to the activity, not to the navigation entry
@Composable
fun recoverPasswordViewModel(): RecoverPasswordViewModel {
    // The as cast throws a ClassCastException if the activity found here is not a
    // ViewModelStoreOwner.
    val owner = LocalContext.current.findActivity() as ViewModelStoreOwner
    // With one owner and a fixed key, every call inside the same activity gets the same instance,
    // so screens that call this share its state.
    return hiltViewModel(viewModelStoreOwner = owner, key = "RecoverPasswordViewModel")
}

/**
 * Callers can replace the content slot. It receives the padded modifier, the state with any error
 * unwrapped, the view model, and a callback that opens the contact sheet.
 */
@Composable
fun RecoverPasswordScreen(
    isFromLogin: Boolean,
    navigateToLogin: () -> Unit,
    onSelectionChanged: (AuthState, Boolean) -> Unit = { _, _ -> },
    onBack: () -> Unit = { },
    viewModel: RecoverPasswordViewModel = recoverPasswordViewModel(),
    sendEvent: Boolean = true,
    onState: (AuthState) -> Unit = {},
    content: @Composable (Modifier, AuthState?, RecoverPasswordViewModel, () -> Unit) -> Unit = { modifier, state, vm, onContactClick ->
        RecoverPasswordContent(
            modifier = modifier,
            state = state,
            viewModel = vm,
            onContactClick = onContactClick
        )
    }
) {

    // Coroutines launched from this scope are cancelled when the screen leaves composition. They
    // are needed because show() suspends.
    val coroutineScope = rememberCoroutineScope()
    // This can be null, and then only the top-bar arrow handles back.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current

    // ✅ Controlla quale sheet è attiva
    val activeSheet = remember { mutableStateOf<SendStatus>(None) }
    val rawState = viewModel.state
    // An error is shown as the state it came from, under the error sheet
    val state = if (rawState is AuthState.Error) rawState.previousState else rawState

    // ✅ Modal Sheet State
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            // The success sheet cannot be hidden by the user
            activeSheet.value !is Success || newValue != ModalBottomSheetValue.Hidden
        },
        skipHalfExpanded = true
    )


    // The effect is keyed on the unwrapped state. If ChooseMethod turns into an Error whose
    // previousState is ChooseMethod, the key does not change and the effect does not run again.
    LaunchedEffect(state, sendEvent) {
        onState(state)
        if (sendEvent) onSelectionChanged(state, isFromLogin)
    }

    // The order of these checks matters. FirstTime always goes to login. ChooseMethod goes to
    // login only when the screen was opened from login. Any other state except EnterEmail steps
    // back inside the view model, and EnterEmail falls through to login.
    val handleBack = {
        when {
            state is AuthState.FirstTime -> navigateToLogin()
            state is AuthState.ChooseMethod && isFromLogin -> navigateToLogin()
            state !is AuthState.EnterEmail -> viewModel.handleIntent(RecoveryEvent.GoBack)
            else -> {
                navigateToLogin()
            }
        }
    }

    // handleBack is a new lambda on every recomposition, so this effect removes the callback and
    // adds it again each time. That keeps the callback reading the current state rather than a
    // stale one.
    DisposableEffect(backPressedDispatcher, lifecycleOwner, handleBack) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        // The callback is tied to the lifecycle owner, so the dispatcher calls it only while that
        // lifecycle is at least started.
        backPressedDispatcher?.addCallback(lifecycleOwner, callback)
        // Removing the callback on dispose stops an old handleBack from staying registered beside
        // the new one.
        onDispose { callback.remove() }
    }

    CollectFlowEffect(viewModel.getEffects()) { sheet ->
        when (sheet) {
            // activeSheet is set before show() starts. That way the sheet content and
            // confirmValueChange already see the new status while the sheet opens.
            ResultSheet.ShowSuccessSheet -> {
                // With the status at Success, confirmValueChange refuses Hidden, so the user
                // cannot swipe this sheet away.
                activeSheet.value = Success
                coroutineScope.launch { modalSheetState.show() }
            }
            ResultSheet.ShowGenericErrorSheet -> {
                activeSheet.value = Error(ErrorType.GENERIC_ERROR)
                coroutineScope.launch { modalSheetState.show() }
            }
        }
    }

    // ✅ Scaffold principale
    Scaffold(
        topBar = {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.headerPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One interaction source feeds both the indication and the clickable modifiers.
                // The clickable's own indication is null, so only one ripple is drawn, and it is
                // clipped to the rounded shape because clip comes first.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.c4_ic_arrow_left),
                    contentDescription = stringResource(R.string.generic_accessibility_go_back),
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(8.dp))
                        .indication(interactionSource, ripple())
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = handleBack
                        )
                        .padding(AppTheme.spacing.iconPadding),
                    tint = AppTheme.extendedColors.iconColor
                )
            }
        },
        modifier = Modifier
            .background(AppTheme.colors.background)
            .systemBarsPadding()
    ) { paddingValues ->
        content(
            Modifier.padding(paddingValues),
            state,
            viewModel
        ) {
            // The contact sheet follows the same order as the effect branches: status first, then
            // show.
            activeSheet.value = SendStatus.Contact
            coroutineScope.launch { modalSheetState.show() }
        }
    }

    // ✅ Modal Sheets (generiche)
    ActiveSheet(
        activeSheet = activeSheet.value,
        sheetState = modalSheetState,
        onRetryFromError = {
            // Logica per retry specifico
            viewModel.handleIntent(RecoveryEvent.RetryFromError)
            activeSheet.value = None
        },
        onClearSheet = {
            // Logica per la sheet del contatto
            activeSheet.value = None
        },
        navigateToLogin = navigateToLogin,
    )
}

/**
 * Chooses the title, close icon, typography and body for the current status. Every close path
 * waits for hide() to finish before it calls the reset callback.
 */
@Composable
private fun ActiveSheet(
    activeSheet: SendStatus,
    sheetState: ModalBottomSheetState,
    onRetryFromError: () -> Unit,
    onClearSheet: () -> Unit,
    navigateToLogin: () -> Unit
) {
    // This scope is separate from the screen's scope, and its hide() calls are cancelled if this
    // composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // ✅ Determina titolo, icona e comportamento del back
    val sheetTitle = when (activeSheet) {
        is Error -> errorTitle(activeSheet.errorType)
        // Success and None both get an empty title.
        Contact -> stringResource(R.string.contact_sheet_title)
        else -> ""
    }

    // Only Error and Contact get a close icon, so the Success sheet has nothing to tap to close
    // it.
    val sheetIcon = when (activeSheet) {
        is Error, Contact -> R.drawable.ic_close_bottom_sheet
        else -> null
    }

    // Only Contact passes a typography, and every other status passes null.
    val typography = when (activeSheet) {
        Contact -> AppTheme.materialTypography.h4
        else -> null
    }

    DynamicModalSheet(
        sheetState = sheetState,
        title = sheetTitle,
        icon = sheetIcon,
        onDismiss = {

            when (activeSheet) {
                is Success -> {}
                else -> {
                    // Success is skipped here, so a dismiss request never hides it. For the other
                    // statuses, the reset runs only after the hide animation ends, so the current
                    // body stays visible while the sheet closes.
                    coroutineScope.launch {
                        sheetState.hide()
                        // Dismissing an error sheet sends RetryFromError, just as the error button
                        // does.
                        if (activeSheet is Error) onRetryFromError() else onClearSheet()
                    }}

            }
        },
        style = typography,
        content = PreviewSingletons.previewBar
    ) {
        when (activeSheet) {
            is Error -> {
                ErrorContent(
                    errorType = activeSheet.errorType,
                    buttonLabel = stringResource(R.string.generic_close),
                    onRetry = {
                        coroutineScope.launch {
                            // The order matches the dismiss path: hide first, then retry and clear
                            // the status.
                            sheetState.hide()
                            onRetryFromError()
                        }
                    }
                )
            }
            Success -> {
                // Confirming navigates straight away without hiding the sheet or resetting the
                // status.
                passwordUpdatedContent(
                    onConfirm = navigateToLogin
                )
                // The event is sent once each time the success content enters composition.
                LaunchedEffect(Unit) {
                    // The three strings are sent unchanged as the funnel event values.
                    AnalyticsTracker.sendFunnelEvent(
                        "funnel_progress",
                        "login/password-recovery",
                        "5-password-updated"
                    )
                }
            }
            Contact -> {
                ContactSection(
                    firstSubtitle = stringResource(id = R.string.contact_whatsapp_number),
                    secondSubtitle = stringResource(id = R.string.contact_phone_number),
                    onClose = {
                        coroutineScope.launch {
                            sheetState.hide()
                            onClearSheet()
                        }
                    }
                )
            }
            // The sheet is only shown after a status has been set, so None is reached only once
            // the status has been reset.
            None -> { /* Non mostra nessun contenuto */ }
        }
    }
}
