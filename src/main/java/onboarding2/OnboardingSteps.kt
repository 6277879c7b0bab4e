package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shop.actions.OperationResult

/**
 * The cards step of [OnboardingFlow]: [OnboardingCardsContent] with the flow's step count; its
 * button continues the flow and its skip leaves it.
 */
@Composable
fun OnboardingCardsStep(
    stepNumber: Int,
    totalSteps: Int,
    onGetStarted: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    OnboardingCardsContent(
        progress = stepNumber,
        total = totalSteps,
        onSkipClick = onSkip,
        onActionClick = onGetStarted,
        modifier = modifier
    )
}

/**
 * The paper zero step of [OnboardingFlow]: [PaperZeroContent] showing [operationResult] in its
 * sheet; closing the sheet reports the step completed, then goes back with [onPrevious].
 * [isTesting] is taken for the flow's call; this step does nothing else with it.
 */
@Composable
fun PaperZeroOnboardingStep(
    stepNumber: Int,
    totalSteps: Int,
    onGetStarted: () -> Unit,
    onPrevious: () -> Unit,
    isTesting: Boolean,
    operationResult: OperationResult?,
    onStepCompleted: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    PaperZeroContent(
        progress = stepNumber,
        total = totalSteps,
        onSkipClick = onSkip,
        onActionClick = onGetStarted,
        isEnabled = true,
        result = operationResult,
        onDismiss = onStepCompleted,
        onHide = onPrevious,
        modifier = modifier
    )
}
