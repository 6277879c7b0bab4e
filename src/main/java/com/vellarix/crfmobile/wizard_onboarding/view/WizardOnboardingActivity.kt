package com.vellarix.crfmobile.wizard_onboarding.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.enums.OnboardingScreen
import app.onboarding2.WizardScreen
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import extras.ExtraKey

/**
 * Shows the onboarding wizard named by the ONBOARDING extra (an [OnboardingScreen.screen] value);
 * its view model comes from the app component, so the activity is a component holder like the
 * other entry points.
 */
class WizardOnboardingActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = intent.getStringExtra(ExtraKey.ONBOARDING.value())
        val wizardType = OnboardingScreen.entries.firstOrNull { it.screen == screen } ?: OnboardingScreen.ONBOARDING
        setContent {
            WizardScreen(wizardType = wizardType, onFinish = { finish() }, onError = { finish() })
        }
    }
}
