package onboarding2

import app.shop.actions.OperationResult
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import navigation4.Route

/**
 * Displays a sequence of onboarding steps, one after another.
 *
 * @param steps Ordered list of onboarding steps to display.
 * @param onFinished Called after the last step, or right away when [steps] is empty.
 * @param onPrevious Passed to the paper zero step (default: no-op).
 * @param isTesting Passed to the paper zero step (default: false).
 * @param operationResult Passed to the paper zero step (default: null).
 * @param onStepCompleted Passed to the paper zero step (default: no-op).
 * @param onSkip Passed to the cards step (default: no-op).
 * @param onStepChanged Called whenever the current step changes (default: no-op).
 * @param onStepDone Passed to the location step (default: no-op).
 * @param onStepStart Called before advancing from the location step (default: no-op).
 * @param stepCheck Decides whether continuing from a step calls [onFlowStart] instead of advancing (default: always false).
 * @param onFlowStart Called instead of advancing when [stepCheck] returns true (default: no-op).
 * @param onFlowEnd Passed to the location step (default: no-op).
 * @param startIndex When greater than 0, a location step shown first is skipped (default: 0).
 * @param modifier Optional modifier for the flow container.
 */
@Composable
fun OnboardingFlow(
    steps: List<Route>,
    onFinished: () -> Unit,
    onPrevious: () -> Unit = {},
    isTesting: Boolean = false,
    operationResult: OperationResult? = null,
    onStepCompleted: () -> Unit = {},
    onSkip: () -> Unit = {},
    onStepChanged: (Route) -> Unit = {},
    onStepDone: () -> Unit = {},
    onStepStart: () -> Unit = {},
    stepCheck: (Route) -> Boolean = { false },
    onFlowStart: () -> Unit = {},
    onFlowEnd: () -> Unit = {},
    startIndex: Int = 0,
    modifier: Modifier = Modifier
) {
    if (steps.isEmpty()) {
        // Nothing to show: finish right away
        LaunchedEffect(Unit) { onFinished() }
        // The early return skips the remember below. If steps later becomes non-empty, the index
        // state is created fresh at 0.
        return
    }

    // The index is remembered without a key on steps, so if a shorter list arrives on
    // recomposition, steps[currentIndex] can go out of range.
    var currentIndex by remember { mutableIntStateOf(0) }
    val step = steps[currentIndex]
    val stepNumber = currentIndex + 1
    val totalSteps = steps.size

    // Move to next onboarding step, or call parent callback at end
    val advance: () -> Unit = {
        if (currentIndex < steps.size - 1) {
            currentIndex++
        } else {
            // On the last step advance does not move the index, so the last step stays on screen
            // while onFinished runs, and each further call runs onFinished again.
            onFinished()
        }
    }

    // Continue from the current step: run onFlowStart if stepCheck accepts the step, otherwise advance
    val check = remember(stepCheck, step, onFlowStart, advance) {
        {
            // The check is recomputed whenever step changes, so stepCheck always sees the step on
            // screen. Because advance is a new lambda on each recomposition, the remember key also
            // changes every time.
            if (stepCheck(step)) {
                onFlowStart()
            } else {
                advance()
            }
        }
    }

    // If startIndex > 0 and the current step is the location step, skip it
    LaunchedEffect(startIndex) {
        // The effect is keyed only on startIndex, so it runs once on entry and again only if
        // startIndex changes. The step is read at launch: with startIndex 2 and a location route
        // first, the flow moves to index 1 without it being shown.
        if (startIndex > 0 && step is Route.LocationRoute) advance.invoke()
    }

    // Call onStepChanged whenever step changes
    LaunchedEffect(step) { onStepChanged(step) }

    // The step number and total are read from the outer scope, not from currentStep. During the
    // fade, the outgoing step shows the new number.
    Crossfade(
        targetState = step,
        modifier = modifier,
        label = "Onboarding Transition",
    ) { currentStep ->
        when (currentStep) {

            is Route.PaperZeroRoute -> PaperZeroOnboardingStep(
                stepNumber = stepNumber,
                totalSteps = totalSteps,
                onGetStarted = check,
                onPrevious = onPrevious,
                isTesting = isTesting,
                operationResult = operationResult,
                onStepCompleted = onStepCompleted,
                onSkip = advance,
                modifier = Modifier.safeDrawingPadding()
            )

            is Route.LocationRoute -> LocationOnboardingStep(
                step = stepNumber,
                totalSteps = totalSteps,
                onSkipClick = check,
                onNextClick = onStepDone,
                onActionClick = { onStepStart(); advance() },
                onDenied = onFlowEnd,
                modifier = Modifier.safeDrawingPadding()
            )

            is Route.CardsRoute -> OnboardingCardsStep(
                stepNumber = stepNumber,
                totalSteps = totalSteps,
                onGetStarted = check,
                onSkip = onSkip,
                modifier = Modifier.safeDrawingPadding()
            )
        }
    }
}
