/*
 * Collects a member's identity document on a full-screen form and hands the result of the view
 * model's check to the caller. Local edits go to the view model as intents, and submitting runs a
 * local number check before asking the view model to validate the document. Results come back
 * through the view model's effects flow: a non-null result other than None goes to onResult, None
 * opens the help bottom sheet, and null marks the field as failed. A dispatcher callback routes
 * system back presses to onBack, and a keyboard-driven effect keeps the field scrolled into view.
 */
package app.consent6

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.flags.RegistrationViewModel
import app.flow.CollectFlowEffect
import app.password.DocumentField
import app.theme.AppTheme
import app.consent.ui2.MemberCheckResult
import app.consent.ui2.MemberRegistrationAction as MemberRegistrationStateIntent
import app.consent.ui2.MemberStateEvent
import app.ui.error.helpSheet
import app.ui.navigation.backButton
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R
import identity.document.DocumentType
import identity.document.isValidNumber
import identity.document.matchesType
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Every parameter has a default, so the screen can be shown with no arguments; the view model then
 * comes from Hilt.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IdentificationScreen(
    onBack: () -> Unit = {},
    onResult: (MemberCheckResult) -> Unit = {},
    viewModel: RegistrationViewModel = hiltViewModel(),
) {
    val state = viewModel.state
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val isKeyboardVisible = WindowInsets.isImeVisible
    // Updated by the field's focus callbacks and used as one of the keys that start the
    // scroll-into-view effect below.
    var isDocumentFocused by remember { mutableStateOf(false) }
    // Set to true when the local number check fails or the view model reports a null member state.
    // Any change to the document type or number resets it to false. It is passed to the field as
    // its validate flag.
    var documentError by remember { mutableStateOf(false) }
    val documentErrMessage = stringResource(R.string.register_document_empty_error)
    val documentFieldRequester = remember { BringIntoViewRequester() }
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // hide() is a suspend call, so it runs in the composition's coroutine scope. Both the sheet's
    // button and its dismiss action use this.
    fun closeSheet() = scope.launch { sheetState.hide() }
    // Clears focus first so the keyboard closes. Only a number that passes isValidNumber() reaches
    // the view model; otherwise the error flag is raised and no intent is sent.
    fun submitDocument() {
        focusManager.clearFocus()
        if (state.documentNumber.isValidNumber()) {
            viewModel.onIntent(MemberRegistrationStateIntent.ValidateDocument)
        } else documentError = true
    }
    // Keyed on the dispatcher, the lifecycle owner and onBack, so a new callback is registered
    // whenever any of them changes. The old callback is removed on dispose, which leaves at most
    // one callback from this screen on the dispatcher. If there is no dispatcher owner, nothing is
    // registered.
    DisposableEffect(backPressDispatcher, lifecycleOwner, onBack) {
        val callback = BackPressCallback(onBack)
        // Registering against the lifecycle owner limits the callback to the times the lifecycle
        // allows it, instead of leaving it active for good.
        backPressDispatcher?.addCallback(lifecycleOwner, callback)
        onDispose { callback.remove() }
    }
    CollectFlowEffect(viewModel.effects) { event ->
        when (event) {
            is MemberStateEvent.SendMemberState -> {
                val memberState = event.memberState
                if (memberState != null) {
                    // A None result keeps the user on this screen and shows the help sheet. The
                    // member state is not cleared in this branch.
                    if (memberState is MemberCheckResult.None) scope.launch { sheetState.show() }
                    else {
                        onResult(memberState)
                        // Clears the member state once it has been passed to onResult.
                        viewModel.onIntent(MemberRegistrationStateIntent.ClearMemberState)
                    }
                } else {
                    // A null member state is treated as a failed document: the field shows its
                    // error and focus is dropped.
                    documentError = true
                    focusManager.clearFocus()
                }
            }

        }
    }
    // Keep the document field visible above the keyboard while it is focused
    LaunchedEffect(isDocumentFocused, isKeyboardVisible, scrollState.maxValue) {
        if (isDocumentFocused && isKeyboardVisible) {
            // Yields once, so work already queued on the same dispatcher runs before the view is
            // brought into view and scrolled.
            yield()
            documentFieldRequester.bringIntoView()
            // Scrolling to maxValue moves the column to its bottom edge, which keeps the field and
            // the space below it above the keyboard.
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .padding(AppTheme.spacing.screen)
            .systemBarsPadding()
            .imePadding()
            .pointerInput(state.documentNumber) {
                // The gesture detector is keyed on the document number, so it restarts whenever
                // the number changes and the tap calls the submitDocument from the latest
                // composition. A tap anywhere on the scaffold clears focus and then submits.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                    submitDocument()
                })
            },
        topBar = { backButton(onBackClick = onBack) },
        bottomBar = {
            AppButton(
                stringResource(R.string.new_register_club_identification_continue),
                modifier = Modifier.fillMaxWidth(),
                variant = ButtonVariant.PRIMARY,
                isLoading = state.isLoading,
                onClick = { submitDocument() }
            )
        }
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
                .padding(bottom = AppTheme.spacing.large),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_deco_thank_you),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.medium)
                        .size(168.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = stringResource(R.string.new_register_club_identification_title),
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.typography.h3
                )
                Text(
                    text = stringResource(R.string.new_register_club_identification_subtitle),
                    color = AppTheme.extendedColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.extendedTypography.subtitle
                )
                // The field shows and reports types in the marcel form, so each value is converted
                // with DocumentType.fromMarcelType before it is sent as an intent or checked by
                // matchesType. The field is disabled while a check is loading.
                DocumentField(
                    Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(documentFieldRequester)
                        .padding(top = AppTheme.spacing.medium),
                    stringResource(R.string.generic_simple_document),
                    state.documentType.marcelDocumentType,
                    state.documentNumber,
                    true,
                    onDocumentTypeChanged = {
                        documentError = false
                        viewModel.onIntent(MemberRegistrationStateIntent.DocumentTypeChanged(DocumentType.fromMarcelType(it)))
                    },
                    onDocumentChanged = {
                        documentError = false
                        viewModel.onIntent(MemberRegistrationStateIntent.DocumentNumberChanged(it))
                    },
                    onFocusLost = { isDocumentFocused = false },
                    onFocusChanged = { isDocumentFocused = it },
                    emptyErrorMessage = documentErrMessage,
                    validate = documentError,
                    documentValidator = { a, b -> a.matchesType(DocumentType.fromMarcelType(b)) },
                    enabled = !state.isLoading,
                )
            }
        }
    }
    // The sheet starts hidden, with the half-expanded state skipped. It is opened only by a None
    // member result.
    helpSheet(
        sheetState = sheetState,
        onClickButton = { closeSheet() },
        onDismiss = { closeSheet() }
    )
}
