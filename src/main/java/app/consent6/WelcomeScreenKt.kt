/*
 * Shows the club welcome screen at the end of registration and wires up its two exits.
 * WelcomeContent sends the setup event to the view model, logs analytics once per flow value and
 * registers a back-press callback that is removed again when the effect ends. It then hands the
 * view model's state to WelcomeScreen. While that state is not WelcomeData, WelcomeScreen uses the
 * flow it was given, and the flow decides the title, subtitle, image, info text and whether the
 * card label appears. Continue opens the onboarding step through the navigator, and Skip restarts
 * the task on HomeActivity.
 */
package app.consent6

import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.consent.ui2.WelcomeState
import app.flags.ProfileViewModel
import app.registration.RegisterUserData
import app.registration.RegistrationFlow
import app.registration.SetupEvent
import app.theme2.AppTypography
import app.ui.colorpalette.ColorPalette
import app.ui7.AppButton
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import app.injection.ServiceLocator
import navigation.OnboardingStep
import onboarding3.OnboardingLauncher
import registration.analytics.RegisterAnalytics
import registration.analytics.UserType

/**
 * Holds no state of its own: it only reads the given state and forwards taps to the two lambdas.
 */
@Composable
private fun WelcomeScreen(
    state: WelcomeState,
    fallbackFlow: RegistrationFlow,
    onFinalizedClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    // Any other WelcomeState yields null here, so the flow falls back to the caller's value, the
    // name becomes an empty string and the card number becomes the placeholder.
    val data = state as? WelcomeState.WelcomeData
    val effectiveFlow = data?.flow ?: fallbackFlow

    // The continue button sits in bottomBar so it stays put while the column scrolls, and
    // contentPadding keeps the column from running under it.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        bottomBar = { ContinueButton(onFinalizedClick) },
        backgroundColor = Color.White
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                SkipButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    onSkipClick = onSkipClick
                )
                // An empty or blank name selects the title without a name; see title.
                Text(
                    text = title(flow = effectiveFlow, name = data?.name.orEmpty()),
                    modifier = Modifier.padding(top = 24.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    style = AppTypography.titleMedium.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = subtitle(flow = effectiveFlow),
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = AppTypography.bodyLargeStyle
                )
                // ContentScale.Fit scales the drawable to fit inside its bounds without cropping,
                // and the drawable itself is chosen by the flow.
                Image(
                    painter = painterResource(id = effectiveFlow.imageResFor()),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 30.dp)
                        .size(200.dp)
                        .weight(1f)
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = infoText(flow = effectiveFlow),
                    modifier = Modifier.padding(vertical = 16.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = AppTypography.bodyLargeStyle
                )
                // Only full registration shows the card label, and short registration shows
                // nothing in its place.
                if (effectiveFlow == RegistrationFlow.FULL_REGISTRATION) {
                    CardNumberLabel(
                        modifier = Modifier.padding(bottom = 16.dp),
                        cardNumber = data?.carrefourCardNumber.orEmpty()
                    )
                }
            }
        }
}

/**
 * Entry point: flow defaults to full registration, and the view model comes from Hilt unless the
 * caller passes one.
 */
@Composable
fun WelcomeContent(
    flow: RegistrationFlow = RegistrationFlow.FULL_REGISTRATION,
    userData: RegisterUserData,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val onboardingNavigator = rememberOnboardingNavigator()
    val state = viewModel.state
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on flow only, so the setup event and both analytics calls run on first composition and
    // again whenever flow changes, but a new userData alone does not run them again.
    LaunchedEffect(flow) {
        viewModel.handleIntent(SetupEvent.SetupFlowEvent(flow, userData))
        
        // Track analytics events for signup
        val userType = flow.clubTypeFor()
        RegisterAnalytics.trackRegistrationStart(userType = userType)
        RegisterAnalytics.trackSignUp(userType)
    }

    // A DisposableEffect block must end in a DisposableEffectResult, and CallbackRegistration is
    // that result. Its dispose() removes the callback when this content leaves composition or the
    // dispatcher changes. With no dispatcher owner the callback is created but never added, yet
    // remove() still runs on dispose.
    DisposableEffect(backDispatcher) {
        val callback = BackPressCallback()
        backDispatcher?.addCallback(callback)
        CallbackRegistration(callback)
    }

    WelcomeScreen(
        state = state,
        fallbackFlow = flow,
        onFinalizedClick = { onboardingNavigator.launch(context, OnboardingStep.PAPER0) },
        onSkipClick = {
            val intent = Intent(context, HomeActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK clears the current task, so HomeActivity
                // becomes its root and back cannot return to this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    )
}

/**
 * The when has no else and must cover every RegistrationFlow value, so a new flow value will not
 * compile here until it gets an image.
 */
@DrawableRes
private fun RegistrationFlow.imageResFor(): Int = when (this) {
    RegistrationFlow.SHORT_REGISTRATION -> R.drawable.thankyou_new_carrefour_club_user
    RegistrationFlow.FULL_REGISTRATION -> R.drawable.new_carrefour_club_user
}

/**
 * Also covers every flow value with no else, so a new value must be mapped to a UserType here.
 */
private fun RegistrationFlow.clubTypeFor(): UserType = when (this) {
    RegistrationFlow.SHORT_REGISTRATION -> UserType.OldClub
    RegistrationFlow.FULL_REGISTRATION -> UserType.NewClub
}

/**
 * Resolves the launcher through ServiceLocator using the application context rather than the
 * composition's context, and the lookup runs on every call.
 */
@Composable
private fun rememberOnboardingNavigator(): OnboardingLauncher {
    val app = LocalContext.current.applicationContext
    return ServiceLocator.get(app, NavigatorProvider::class.java).getNavigator()
}

@Composable
private fun ContinueButton(onFinalizedClick: () -> Unit) {
    // The white background and padding frame the button inside the Scaffold's bottom bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
    ) {
        AppButton(
            text = stringResource(R.string.welcome_club_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = onFinalizedClick
        )
    }
}

@Composable
private fun CardNumberLabel(modifier: Modifier = Modifier, cardNumber: String) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.skyBlue,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            // A blank number, including the empty string used when the state has no data, shows
            // the placeholder text. ifBlank is inline, so calling stringResource inside its lambda
            // is allowed.
            val number = cardNumber.ifBlank { stringResource(R.string.welcome_club_card_number_placeholder) }
            // The resolved number is the single format argument of the label string.
            Text(
                text = stringResource(R.string.welcome_club_card_label_with_param, number),
                color = ColorPalette.cardLabelColor,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = AppTypography.bodyMediumStyle
            )
        }
}

@Composable
private fun SkipButton(modifier: Modifier = Modifier, onSkipClick: () -> Unit) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes all the free width, which pushes the skip link to the
            // trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .clickable(role = Role.Button, onClick = onSkipClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.welcome_club_skip),
                    color = ColorPalette.lightBlue,
                    style = AppTypography.bodyLargeStyle
                )
                // contentDescription is null because the arrow only decorates the row, and the
                // Skip text next to it gives the row its label.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_club_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp, 12.dp),
                    tint = ColorPalette.lightBlue
                )
            }
        }
}

/**
 * Short registration ignores name. In full registration, a non-blank name is passed as the format
 * argument, while a name of only spaces counts as blank and picks the title without a name.
 */
@Composable
private fun title(flow: RegistrationFlow, name: String): String = when (flow) {
    RegistrationFlow.SHORT_REGISTRATION -> stringResource(R.string.welcome_club_linked_card_title)
    RegistrationFlow.FULL_REGISTRATION -> if (name.isBlank()) {
        stringResource(R.string.welcome_club_full_registration_title_without_name)
    } else {
        stringResource(R.string.welcome_club_full_registration_title, name)
    }
}

/**
 * Chosen by flow alone, with no personal data.
 */
@Composable
private fun subtitle(flow: RegistrationFlow): String = when (flow) {
    RegistrationFlow.SHORT_REGISTRATION -> stringResource(R.string.welcome_club_linked_card_subtitle)
    RegistrationFlow.FULL_REGISTRATION -> stringResource(R.string.welcome_club_full_registration_subtitle)
}

/**
 * Like subtitle, this has one fixed string per flow and no format arguments.
 */
@Composable
private fun infoText(flow: RegistrationFlow): String = when (flow) {
    RegistrationFlow.SHORT_REGISTRATION -> stringResource(R.string.welcome_club_linked_card_info)
    RegistrationFlow.FULL_REGISTRATION -> stringResource(R.string.welcome_club_full_registration_info)
}
