/*
 * Gives callers an OnboardingLauncher through a single getter.
 */
package app.consent6

import onboarding3.OnboardingLauncher

interface NavigatorProvider {
    fun getNavigator(): OnboardingLauncher
}
