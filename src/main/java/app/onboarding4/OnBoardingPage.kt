/*
 * Onboarding pages, each tied to a string resource id for its title.
 */
package app.onboarding4

import androidx.annotation.StringRes
import app.resources.AppStrings

enum class OnBoardingPage(@StringRes val title: Int) {
    OnBoarding(AppStrings.onBoardingTitle),
    Challenge(AppStrings.challengeTitle)
}
