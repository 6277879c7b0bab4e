/*
 * Hosts onboarding navigation, giving BaseNavigation a binding inflated from the activity's own
 * layout inflater.
 */
package com.evverel.authentication.feature.onboarding

import databinding.ActivityOnboardingBinding

class OnBoardingActivity : BaseNavigation<ActivityOnboardingBinding>() {
    override fun createBinding(): ActivityOnboardingBinding = ActivityOnboardingBinding.inflate(layoutInflater)
}
