/*
 * Onboarding steps, running from the initial step through login or registration to the
 * preferences.
 */
package navigation

enum class OnboardingStep {
    INITIAL,
    LOGIN,
    REGISTER,
    PAPER0,
    LOCATION,
    ACTIVATE_CARD,
    FINISH,
    GET_PREFERENCES,
    SHOW_PREFERENCES
}
