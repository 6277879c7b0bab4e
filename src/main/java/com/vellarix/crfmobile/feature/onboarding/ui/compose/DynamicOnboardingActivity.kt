package com.vellarix.crfmobile.feature.onboarding.ui.compose

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.vellarix.crfmobile.login.view.LoginActivity
import navigation4.Route
import onboarding2.OnboardingFlow

/**
 * The dynamic onboarding ([onboarding3.OnboardingLauncher] picks it when DYNAMIC_NEWACCESS_ENABLED
 * is on): the compose steps of [OnboardingFlow], then the login.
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

    private fun openLogin() {
        val next = Intent(this, LoginActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
