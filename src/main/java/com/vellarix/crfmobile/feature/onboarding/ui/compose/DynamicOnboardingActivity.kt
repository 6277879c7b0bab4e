package com.vellarix.crfmobile.feature.onboarding.ui.compose

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.shop.actions.OperationResult
import app.navigation4.NavigationContent
import app.theme.ProvideAppTheme
import com.evverel.authentication.feature.onboarding.paperzero.CardSettingsIntent
import com.evverel.authentication.feature.onboarding.paperzero.CardSettingsState
import com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationViewModel
import com.vellarix.crfmobile.home.view.HomeActivity
import navigation4.Route
import onboarding2.OnboardingFlow

/**
 * The dynamic onboarding ([onboarding3.OnboardingLauncher] picks it when DYNAMIC_NEWACCESS_ENABLED
 * is on): the compose steps of [OnboardingFlow], then the compose login host.
 */
class DynamicOnboardingActivity : DynamicOnboardingActivityBase() {

    /** Saves the paper-zero choice (the authentication module's view model). */
    private val paperZero: PaperZeroConfigurationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val saved by paperZero.state.collectAsState(initial = null)
            val result = when (saved) {
                CardSettingsState.ActivatingState -> OperationResult.SUCCESS
                CardSettingsState.ErrorState -> OperationResult.ERROR
                else -> null
            }
            // Once the saved choice's sheet is closed, the flow goes on with the steps after paper zero.
            var steps by remember { mutableStateOf(listOf(Route.CardsRoute, Route.PaperZeroRoute, Route.LocationRoute)) }
            key(steps) {
                OnboardingFlow(
                    steps = steps,
                    onFinished = ::openLogin,
                    onSkip = ::openLogin,
                    // The paper-zero step's button saves the choice; its result shows in the step's sheet.
                    stepCheck = { it is Route.PaperZeroRoute },
                    onFlowStart = { paperZero.processIntent(CardSettingsIntent.AcceptConditionsIntent) },
                    operationResult = result,
                    onStepCompleted = {
                        if (result == OperationResult.SUCCESS) steps = steps.dropWhile { it != Route.PaperZeroRoute }.drop(1)
                    },
                )
            }
        }
    }

    /**
     * Register: the steps lead to the app's compose login host ([NavigationContent]: welcome,
     * sign-in, registration); a finished sign-in goes home.
     */
    private fun openLogin() {
        setContent { ProvideAppTheme { NavigationContent(onLogin = ::openHome, onAuthState = { openHome() }) } }
    }

    private fun openHome() {
        val next = Intent(this, HomeActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
