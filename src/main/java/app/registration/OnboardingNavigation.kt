/*
 * Onboarding navigation targets: the welcome home carrying flow and user data, login, or an error
 * message.
 */
package app.registration

sealed interface OnboardingNavigation {

    data class GoToWelcomeOnboardingHome(val flow: RegistrationFlow, val userData: RegisterUserData) : OnboardingNavigation

    data object GotoLogin : OnboardingNavigation

    data class ShowError(val message: String) : OnboardingNavigation
}
