package app.onboarding4

import androidx.compose.runtime.Composable
import app.content.OnboardingStep
import app.onboarding5.OnboardingContent as StepPage

/**
 * One pager page of the onboarding: the step at [currentPage] drawn by the onboarding step page.
 */
@Composable
fun OnboardingStepContent(
    steps: List<OnboardingStep>,
    currentPage: Int,
    openTycUrl: (String) -> Unit
) {
    StepPage(
        onboardingStep = steps[currentPage],
        type = OnBoardingPage.OnBoarding,
        filledNickName = { },
        navigateTermsConditions = openTycUrl
    )
}

/**
 * One pager page of a challenge's steps.
 */
@Composable
fun ChallengeStepContent(
    steps: List<OnboardingStep>,
    currentPage: Int,
    openTycUrl: (String) -> Unit,
    onOpenInApp: (String) -> Unit
) {
    StepPage(
        onboardingStep = steps[currentPage],
        type = OnBoardingPage.Challenge,
        filledNickName = onOpenInApp,
        navigateTermsConditions = openTycUrl
    )
}
