/*
 * Renders the login flow in Compose: an email/password form or a biometric login view, hosted by a
 * modal sheet that can overlay biometric activation, a service-unavailable notice or policy-change
 * text, plus a separate error bottom sheet. User actions become LoginEvent intents sent to
 * SignInViewModel, and its state decides what is shown. Navigation events in state.event are
 * forwarded to the navigation callbacks and then acknowledged with EventConsumed. The system back
 * button goes through one handler that closes the error sheet first, then the overlay sheet, and
 * only otherwise sends BackClicked. renderLoginContent chooses between the biometric view and
 * renderLoginForm, and renderPolicyText shows the policy message as themed HTML.
 */
package app.login3

import android.graphics.Color
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import analytics2.AnalyticsTracker
import app.banner.Banner
import app.banner.BannerType
import app.login.BiometricActivationScreen
import app.login.BiometricLoginContent
import app.login4.SignInViewModel
import app.password.EmailForm
import app.password.MarcelInputOptions as InputOptions
import app.password.PasswordTextField
import app.password.TintedMessage
import app.theme.AppTheme
import app.ui.error.ErrorBottomSheet
import app.ui.error.ErrorContent
import app.ui.error.ErrorType
import app.ui.error.errorTitle
import app.ui.sheet3.DynamicModalSheet
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.ui7.TextButtonWithIcons
import auth.login.LoginEvent
import auth.login.LoginUiState
import auth.login.NavigationEvent2 as NavigationEvent
import biometric.BiometricActions
import com.vellarix.crfmobile.R
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Pantalla principal del flujo de Login.
 *
 * Se encarga de:
 * - Renderizar el formulario por email/password o el login biométrico según el estado.
 * - Mostrar en un sheet la activación biométrica, el aviso de servicio no disponible o los cambios de políticas.
 * - Mostrar errores modales.
 * - Propagar la navegación emitida por el estado.
 *
 * @param biometricActions acciones biométricas.
 * @param onBackClick acción a ejecutar al volver atrás.
 * @param onNavigateToTfa navegación al doble factor.
 * @param onNavigateToHome navegación a la home.
 * @param onNavigateToOnboarding navegación al onboarding.
 * @param onNavigateToConsents navegación a los consentimientos.
 * @param onNavigateToPostLoginPolicies navegación a las políticas posteriores al login.
 * @param onOpenPoliciesLink apertura de un enlace del texto de políticas.
 * @param onForgotPasswordClick navegación al recuperar contraseña.
 */
@Composable
fun LoginScreen(
    biometricActions: BiometricActions,
    onBackClick: () -> Unit,
    onNavigateToTfa: () -> Unit = {},
    onNavigateToHome: () -> Unit = {},
    onNavigateToOnboarding: (Boolean) -> Unit = {},
    onNavigateToConsents: (Boolean, Boolean) -> Unit = { _, _ -> },
    onNavigateToPostLoginPolicies: (String, Boolean, Boolean, Boolean, Boolean) -> Unit = { _, _, _, _, _ -> },
    viewModel: SignInViewModel = hiltViewModel(),
    onOpenPoliciesLink: (String) -> Unit = {},
    onForgotPasswordClick: (String) -> Unit = {}
) {
    // Every decision below reads this state, and every user action goes back to the view model
    // through sendIntent as a LoginEvent.
    val state = viewModel.state
    val sendIntent = viewModel::onIntent
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val errorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Holds which error ErrorBottomSheet displays. It is assigned just before the sheet is shown
    // and keeps its value across recompositions. It starts as GENERIC_ERROR.
    var errorType by remember { mutableStateOf(ErrorType.GENERIC_ERROR) }

    // Keyed on Unit, so this runs once when the screen enters composition: first the funnel-start
    // event, then Initialize.
    LaunchedEffect(Unit) {
        AnalyticsTracker.sendMyaFunnelEvent(
            eventType = "funnel_start",
            funnelType = "login",
            currentStep = "1-login-data"
        )
        sendIntent(LoginEvent.Initialize)
    }
    // The view model only receives BiometricLoginConfirmed from the callback given to
    // launchLoginPrompt, not when the prompt is launched.
    val triggerBiometricLogin: () -> Unit = {
        biometricActions.launchLoginPrompt {
            sendIntent(LoginEvent.BiometricLoginConfirmed)
        }
    }

    /**
     * Reacciona a los eventos de navegación del estado (navegación y errores modales).
     * No gestiona la validación del formulario local.
     */
    val event = state.event
    // Keyed on the event value, so the block reruns only when state.event changes to a different
    // value. Each navigation branch calls its callback and then sends EventConsumed to acknowledge
    // the event.
    LaunchedEffect(event) {
        when (val navEvent = state.event) {
            is NavigationEvent.NavigateBack -> {
                onBackClick()
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.NavigateToForgotPassword -> {
                // The email carried by the event goes to the recovery screen. The recovery
                // funnel-start event is sent after the navigation callback.
                onForgotPasswordClick(navEvent.email)
                AnalyticsTracker.sendMyaFunnelEvent(
                    eventType = "funnel_start",
                    funnelType = "login/password-recovery",
                    currentStep = "1-password-recovery"
                )
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.NavigateToHome -> {
                onNavigateToHome()
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.NavigateToOnboarding -> {
                onNavigateToOnboarding(navEvent.isFirstUserAccess)
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.NavigateToConsents -> {
                onNavigateToConsents(
                    navEvent.shouldNavigateToOnboarding,
                    navEvent.isFirstUserAccess
                )
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.NavigateToPostLoginPolicies -> {
                onNavigateToPostLoginPolicies(
                    navEvent.url,
                    navEvent.blocker,
                    navEvent.shouldNavigateToConsents,
                    navEvent.shouldNavigateToOnboarding,
                    navEvent.isFirstUserAccess
                )
                sendIntent(LoginEvent.EventConsumed)
            }

            // There is no "is" here because NavigateToTfa is matched as a single object rather
            // than a type.
            NavigationEvent.NavigateToTfa -> {
                onNavigateToTfa()
                sendIntent(LoginEvent.EventConsumed)
            }

            is NavigationEvent.ShowError,
            is NavigationEvent.ShowPoliciesBottomSheet -> Unit

            is NavigationEvent.ShowModalError -> {
                // Only ShowModalError opens the error sheet, and only for the four error types in
                // the second branch.
                when (navEvent.errorType) {
                    // A modal SERVICE_NOT_AVAILABLE opens nothing in this block.
                    ErrorType.SERVICE_NOT_AVAILABLE -> Unit

                    ErrorType.GENERIC_ERROR,
                    ErrorType.SUSPENDED_ACCOUNT,
                    ErrorType.SERVER_PROBLEM,
                    ErrorType.VPN_ERROR -> {
                        // The type is set before show() so the sheet opens with the right content.
                        // show() runs in the remembered scope rather than in this effect's
                        // coroutine, so a later event change that restarts the effect does not
                        // cancel the animation.
                        errorType = navEvent.errorType
                        scope.launch { errorSheetState.show() }
                    }
                }
            }

            // No pending event. As with ShowError and ShowPoliciesBottomSheet above, nothing is
            // sent here, so those events stay in state and keep driving the sheet and the banner
            // until EventConsumed is sent elsewhere.
            null -> Unit
        }
    }

    // Determina la navegación secundaria que ocurre por encima de la vista del login, como modales o sheets
    val isBiometricActivationVisible = state.showBiometricActivationSheet

    // A ShowError becomes the service-unavailable sheet only in biometric mode. With the form
    // visible, the same event appears as the banner in renderLoginForm instead.
    val isServiceUnavailableVisible =
        state.showBiometricLogin && state.event is NavigationEvent.ShowError
    val policiesEvent =
        state.event as? NavigationEvent.ShowPoliciesBottomSheet

    // Any one of the three conditions opens the overlay sheet. Title and content then pick by
    // priority: biometric activation, then service unavailable, then policies.
    val shouldShowSheet =
        policiesEvent != null || isServiceUnavailableVisible || isBiometricActivationVisible

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The initial value is computed once, on first composition, because remember has no keys. If
    // the screen first composes with a sheet needed, it starts Expanded. At that moment only, a
    // policies event reports the legal modal with false.
    val sheetState = rememberModalBottomSheetState(
        initialValue = remember {
            if (shouldShowSheet) {
                if (policiesEvent != null) {
                    // False is sent when the legal modal opens; the back and dismiss paths send
                    // true.
                    AnalyticsTracker.sendLegalModalEvent(false)
                }
                ModalBottomSheetValue.Expanded
            } else {
                ModalBottomSheetValue.Hidden
            }
        },
        skipHalfExpanded = true
    )
    // The keys are the three booleans, not the event itself. The sheet is therefore shown or
    // hidden only when visibility flips. For example, one policies event replaced by another
    // leaves policiesEvent != null true and does not re-run show(). Focus is dropped and the
    // keyboard hidden before showing, so no field keeps input focus behind the sheet.
    LaunchedEffect(policiesEvent != null, isBiometricActivationVisible, isServiceUnavailableVisible) {
        if (shouldShowSheet) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Order matters. The error sheet is checked first, then the overlay sheet, and only when
    // neither is visible does back reach the view model as BackClicked. For the overlay, biometric
    // activation is skipped; any other content sends the legal event and EventConsumed.
    val handleBackPress: () -> Unit = {
        when {
            // Hiding is suspending, so it is launched in the remembered scope from this plain
            // lambda.
            errorSheetState.isVisible -> {
                scope.launch { errorSheetState.hide() }
            }

            sheetState.isVisible -> {
                if (isBiometricActivationVisible) {
                    sendIntent(LoginEvent.SkipBiometricActivationClicked)
                } else {
                    AnalyticsTracker.sendLegalModalEvent(true)
                    sendIntent(LoginEvent.EventConsumed)
                }
            }

            else -> sendIntent(LoginEvent.BackClicked)
        }
    }

    // El callback del botón atrás del sistema ejecuta siempre la versión más actual de handleBackPress.
    val currentBackPressed = rememberUpdatedState(handleBackPress)
    // Registration restarts only if the dispatcher or lifecycle owner changes. Passing
    // lifecycleOwner ties the callback to that lifecycle through the AndroidX dispatcher. The
    // returned BackPressDisposable is the effect's dispose result, run when the keys change or the
    // screen leaves composition.
    DisposableEffect(onBackPressedDispatcher, lifecycleOwner) {
        // The callback gets the State holder, not the lambda, so a new handleBackPress on
        // recomposition is picked up without re-registering.
        val callback = BackPressHandler(currentBackPressed)
        onBackPressedDispatcher?.addCallback(lifecycleOwner, callback)
        BackPressDisposable(callback)
    }

    // The sheet wraps the whole login content and overlays dynamicContent on top. The title is
    // empty for biometric activation and falls back to the policy-changes title when neither flag
    // is set.
    DynamicModalSheet(
        sheetState = sheetState,
        title = when {
            isBiometricActivationVisible -> ""
            isServiceUnavailableVisible -> errorTitle(
                ErrorType.SERVICE_NOT_AVAILABLE
            )

            else -> stringResource(R.string.login_policies_changes)
        },
        onDismiss = {
            if (isBiometricActivationVisible) {
                // Dismissing mirrors the back handler for a visible sheet: skip activation, or
                // report the legal modal closed and consume the event.
                sendIntent(LoginEvent.SkipBiometricActivationClicked)
            } else {
                AnalyticsTracker.sendLegalModalEvent(true)
                sendIntent(LoginEvent.EventConsumed)
            }
        },
        icon = R.drawable.ic_close_bottom_sheet,
        content = {
            renderLoginContent(
                state = state,
                onBackClick = currentBackPressed.value,
                onLoginClick = { sendIntent(LoginEvent.LoginClicked) },
                onEmailChanged = { sendIntent(LoginEvent.EmailChanged(it.trim())) },
                onEmailFocusLost = { sendIntent(LoginEvent.EmailFocusLost) },
                onPasswordChanged = { sendIntent(LoginEvent.PasswordChanged(it)) },
                onForgotPasswordClick = { sendIntent(LoginEvent.ForgotPasswordClicked) },
                onBiometricLoginClick = triggerBiometricLogin,
                onContinueWithPasswordClick = { sendIntent(LoginEvent.ContinueWithPasswordClicked) }
            )
        },
        dynamicContent = {

            when {
                // The branch order here must match the title order above so the title and body
                // always describe the same content.
                isBiometricActivationVisible -> {
                    // launchActivationFlow gets a success callback and a failure callback. The
                    // failure message is forwarded inside BiometricActivationFailed.
                    BiometricActivationScreen(
                        modifier = Modifier.fillMaxWidth(),
                        onActivate = {
                            biometricActions.launchActivationFlow(
                                { sendIntent(LoginEvent.BiometricActivationConfirmed) },
                                { message -> sendIntent(LoginEvent.BiometricActivationFailed(message)) }
                            )
                        },
                        onSkip = {
                            sendIntent(LoginEvent.SkipBiometricActivationClicked)
                        }
                    )
                }

                // Retry sends only EventConsumed. This content stays visible only while
                // state.event is a ShowError in biometric mode.
                isServiceUnavailableVisible -> {
                    ErrorContent(
                        errorType = ErrorType.SERVICE_NOT_AVAILABLE,
                        onRetry = { sendIntent(LoginEvent.EventConsumed) }
                    )
                }

                else -> {
                    // Reached whenever neither flag is set, including while the sheet is hidden.
                    // The empty-string fallback covers a null policies event.
                    renderPolicyText(policiesEvent?.message ?: "", onOpenPoliciesLink)
                }
            }
        }
    )

    // Dismiss and retry both just hide the sheet; retry sends no intent to the view model.
    ErrorBottomSheet(
        errorSheetState,
        errorType,
        buttonLabel = stringResource(R.string.generic_close),
        onDismiss = {
            scope.launch { errorSheetState.hide() }
        },
        onRetry = {
            scope.launch { errorSheetState.hide() }
        }
    )
}

/**
 * Builds an HTML page from the message using theme colors and font size, and shows it in a
 * transparent WebView with JavaScript and DOM storage turned off. Link handling is delegated to
 * PolicyLinkClient, which receives onOpenPoliciesLink.
 */
@Composable
private fun renderPolicyText(message: String, onOpenPoliciesLink: (String) -> Unit) {
    // toArgb gives 0xAARRGGBB, and the mask keeps only RGB so the CSS color has no alpha. For
    // example, opaque red 0xFFFF0000 masks to 0xFF0000 and formats as "#FF0000". %06X zero-pads,
    // so 0x0000FF becomes "#0000FF". Locale.US keeps the digits ASCII.
    val textColor = String.format(
        Locale.US,
        "#%06X",
        0xFFFFFF and AppTheme.extendedColors.textPrimary.toArgb()
    )
    // Same masking for the link color, taken from the theme primary color.
    val linkColor = String.format(
        Locale.US,
        "#%06X",
        0xFFFFFF and AppTheme.colors.primary.toArgb()
    )
    // The sp number is used directly as CSS px. For example, a 14.sp style yields "14.0px" in the
    // stylesheet.
    val bodyFontSizeSp = AppTheme.extendedTypography.bodySmall.fontSize.value
    // Rebuilt only when the message, either color or the font size changes. The message is
    // inserted unescaped as body HTML, so its tags and links render.
    val htmlContent = remember(message, textColor, linkColor, bodyFontSizeSp) {
        """
        <html>
          <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0" />
            <style>
              @font-face {
                font-family: "AppFont";
                src: url("file:///android_asset/fonts/SourceSansPro-Regular.ttf");
              }
              body {
                margin: 0;
                padding: 0;
                color: $textColor;
                font-family: "AppFont", sans-serif;
                font-size: ${bodyFontSizeSp}px;
                line-height: 1.5;
                background: transparent;
              }
              a {
                color: $linkColor;
                text-decoration: underline;
              }
            </style>
          </head>
          <body>$message</body>
        </html>
        """.trimIndent()
    }

    // factory only creates and configures the view. update loads htmlContent with
    // loadDataWithBaseURL, whose https base URL gives relative links in the message something to
    // resolve against.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // The view background is transparent, matching the CSS background, so the sheet's
                // own background shows through.
                setBackgroundColor(Color.TRANSPARENT)
                // The page is static markup, so scripts and DOM storage stay disabled.
                settings.javaScriptEnabled = false
                settings.domStorageEnabled = false
                // Link taps go through this client, which is handed onOpenPoliciesLink.
                webViewClient = PolicyLinkClient(onOpenPoliciesLink)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AppTheme.spacing.large),
        update = { view ->
            view.loadDataWithBaseURL(
                "https://www.shop.example/",
                htmlContent,
                "text/html",
                "utf-8",
                null
            )
        }
    )
}

/**
 * Lays out a Scaffold whose back-arrow top bar and login-button bottom bar exist only in form
 * mode. The body switches between biometric content and the form on showBiometricLogin.
 */
@Composable
private fun renderLoginContent(
    state: LoginUiState,
    onBackClick: () -> Unit,
    onLoginClick: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onEmailFocusLost: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgotPasswordClick: () -> Unit,
    onBiometricLoginClick: () -> Unit,
    onContinueWithPasswordClick: () -> Unit
) {

    // Control del foco para limpiarlo al tocar fuera de los campos.
    val focusManager = LocalFocusManager.current
    // Layout base: aplica padding para respetar status bar / safe area
    Scaffold(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .padding(AppTheme.spacing.small)
            .systemBarsPadding()
            .pointerInput(Unit) {
                // Any tap inside the scaffold clears focus, which lets the keyboard close when the
                // user taps outside a field.
                detectTapGestures {
                    // Tap en cualquier parte del contenedor fuera del campo input
                    // suprime el foco activo.
                    focusManager.clearFocus()
                }
            },
        topBar = {
            if (!state.showBiometricLogin) {
                // Back arrow, shown only in form mode. Its click runs the back handler passed from
                // LoginScreen, the same one used by the system back button.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // One interaction source feeds both modifiers. clickable has indication =
                    // null, so the ripple is drawn once by indication(). Because clip comes first,
                    // the ripple is bounded to the rounded shape. The padding comes after
                    // clickable, so the 8.dp around the icon is also tappable.
                    val interactionSource = remember { MutableInteractionSource() }
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.c4_ic_arrow_left),
                        contentDescription = stringResource(R.string.generic_accessibility_go_back),
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .indication(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = true)
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onBackClick
                            )
                            .padding(8.dp),
                        tint = AppTheme.extendedColors.accent
                    )
                }
            }
        },
        bottomBar = {
            if (!state.showBiometricLogin) {
                // imePadding lifts only the button above the keyboard. isLoading lets AppButton
                // show progress while a login runs.
                AppButton(
                    text = stringResource(R.string.login_button),
                    modifier = Modifier.imePadding(), // Ajusta el botón para que quede visible por encima del teclado.
                    variant = ButtonVariant.PRIMARY,
                    isLoading = state.isLoading,
                    onClick = onLoginClick,
                )
            }
        },
        content = { innerPadding ->
            val contentModifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()

            Box(modifier = contentModifier) {
                // Biometric mode replaces the form entirely. Its buttons route to the prompt or
                // back to the password flow through the view model.
                if (state.showBiometricLogin) {
                    // Taps are disabled while a request is loading, so the prompt cannot be
                    // launched twice in parallel.
                    BiometricLoginContent(
                        modifier = Modifier.fillMaxSize(),
                        name = state.biometricUserName,
                        enabled = !state.isLoading,
                        onFingerprintClick = onBiometricLoginClick,
                        onPasswordClick = onContinueWithPasswordClick
                    )
                } else {
                    // Form mode. The email callback passed here already trims the text before
                    // sending EmailChanged.
                    renderLoginForm(
                        state,
                        onEmailChanged,
                        onEmailFocusLost,
                        onPasswordChanged,
                        onForgotPasswordClick
                    )
                }
            }
        })

}

/**
 * Formulario de inicio de sesion con email/password.
 */
@Composable
private fun renderLoginForm(
    state: LoginUiState,
    onEmailChanged: (String) -> Unit,
    onEmailFocusLost: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgotPasswordClick: () -> Unit,
) {

    // Contenedor principal con scroll
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title has extra top and bottom spacing on top of the column's medium spacing.
        Text(
            text = stringResource(R.string.login_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.xl)
                .padding(bottom = AppTheme.spacing.large),
            color = AppTheme.extendedColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h1,
        )
        // Form-side handling of ShowError: a warning banner. In biometric mode this form is not
        // rendered, and the same event opens the service-unavailable sheet instead.
        val event = state.event
        if (event is NavigationEvent.ShowError) {
            Banner(
                type = BannerType.Custom(
                    title = event.message,
                    contentColor = AppTheme.extendedColors.textPrimary,
                    iconTint = AppTheme.extendedColors.warningIcon,
                    backgroundColor = AppTheme.extendedColors.warning.copy(alpha = 0.1f),
                    icon = ImageVector.vectorResource(R.drawable.ic_deco_warning),
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // End alignment places the forgot-password link at the right edge below the fields.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            /**
             * Seccion del formulario de email.
             */
            val emailError = state.emailError
            // The funnel error is sent once each time the email error changes to a new value,
            // not on every recomposition.
            LaunchedEffect(emailError) {
                // Only a non-null error reports the funnel error. A change back to null reruns the
                // effect but sends nothing.
                if (emailError != null) {
                    AnalyticsTracker.sendMyaFunnelEvent(
                        eventType = "funnel_error",
                        funnelType = "login",
                        currentStep = "2-login-start",
                        errorCode = "error-login"
                    )
                }
            }
            val emailAccentColor = emailError?.let {
                TintedMessage.ErrorMessage(stringResource(it))
            }
            // The hint inside the input options is set only while the email is empty. EmailForm
            // also gets a separate fixed placeholder.
            val emailPlaceholder = if (state.email.isEmpty()) {
                stringResource(R.string.generic_give_me_email)
            } else null

            // onFocusLost lets the view model react when focus leaves the field, separately from
            // each text change.
            EmailForm(
                modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
                title = stringResource(R.string.generic_email),
                value = state.email,
                placeholder = stringResource(R.string.new_user_register_email_placeholder),
                onValueChange = onEmailChanged,
                onFocusLost = onEmailFocusLost,
                inputOptions = InputOptions(
                    imeAction = true,
                    placeholder = emailPlaceholder
                ),
                message = emailAccentColor
            )
            // The password field mirrors the email section's error tracking and reporting.
            val passwordError = state.passwordError
            // Same as the email field, this is sent once each time the password error changes to
            // a new value.
            LaunchedEffect(passwordError) {
                // As with email, a null error sends nothing.
                if (passwordError != null) {
                    AnalyticsTracker.sendMyaFunnelEvent(
                        eventType = "funnel_error",
                        funnelType = "login",
                        currentStep = "2-login-start",
                        errorCode = "error-login"
                    )
                }
            }
            // A null passwordError gives a null message, so the field shows no error text.
            val passwordAccentColor = passwordError?.let {
                TintedMessage.ErrorMessage(passwordError)
            }
            // Campo de contraseña
            PasswordTextField(
                title = stringResource(R.string.password),
                text = state.password,
                onValueChange = onPasswordChanged,
                tintedMessage = passwordAccentColor, // si hay error, muestra mensaje
                inputOptions = InputOptions(
                    imeAction = true,
                )
            )
            // Enlace para recuperar contraseña
            TextButtonWithIcons(
                text = stringResource(R.string.login_reset_pass),
                onClick = onForgotPasswordClick,
                color = AppTheme.extendedColors.accent
            )
        }
    }
}
