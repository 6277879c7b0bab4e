/*
 * Onboarding screens, each paired with the screen name string held in screen.
 */
package app.enums

enum class OnboardingScreen(val screen: String) {
    CLUB_ADVANTAGES("VentajasClubAndroid"),
    ONBOARDING("OnBoardingAndroid"),
    ONBOARDING_INITIAL("OnBoardingInitial"),
    SELNORA("OnBoardingSelnoraAndroid"),
    PETS("OnBoardingMascotasAndroid");
}
