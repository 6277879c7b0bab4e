package com.vellarix.crfmobile.feature.onboarding.ui.compose

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.navigation4.NavigationContent
import app.theme.ProvideAppTheme
import com.vellarix.crfmobile.home.view.HomeActivity
import navigation4.Route
import onboarding2.OnboardingFlow

/**
 * The dynamic onboarding ([onboarding3.OnboardingLauncher] picks it when DYNAMIC_NEWACCESS_ENABLED
 * is on): the compose steps of [OnboardingFlow], then the compose login host.
 */
class DynamicOnboardingActivity : DynamicOnboardingActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingFlow(
                steps = listOf(Route.CardsRoute, Route.PaperZeroRoute, Route.LocationRoute),
                onFinished = ::openLogin,
                onSkip = ::openLogin,
            )
        }
    }

    /**
     * P13b (register): the steps lead to the app's compose login host ([NavigationContent]: welcome,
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
