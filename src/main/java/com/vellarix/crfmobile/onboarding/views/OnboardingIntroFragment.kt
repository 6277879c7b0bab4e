package com.vellarix.crfmobile.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.enums.OnboardingScreen
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.wizard_onboarding.view.WizardOnboardingActivity
import extras.ExtraKey

class OnboardingIntroFragment: OnBoardingPageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The page is drawn entirely in Compose, so no layout is inflated and the view is rebuilt
        // whenever the fragment recreates its view.
        return ComposeView(requireContext()).apply {
            // The page itself is a compose singleton the tree does not hold; the wizard it opens once
            // (onStart) carries the intro.
            setContent {}
        }
    }

    /**
     * Runs on every start, but the flag check keeps the wizard from being launched more than once.
     */
    override fun onStart() {
        super.onStart()
        // The initial wizard is shown only once; the flag is cleared before launching it
        if(PreferenceStore.isWizzardInitial()) {
            // Cleared before startActivity so a restart during the launch cannot open the wizard a
            // second time.
            PreferenceStore.setWizzardInitial(false)
            val intent = Intent(context, WizardOnboardingActivity::class.java)
            intent.putExtra(ExtraKey.ONBOARDING.value(), OnboardingScreen.ONBOARDING_INITIAL.screen)
            requireContext().startActivity(intent)
        }
    }
}
