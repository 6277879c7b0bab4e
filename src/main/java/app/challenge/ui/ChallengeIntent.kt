/*
 * Declares the closed set of argument-free actions the challenge screen can send; as a sealed
 * interface of data objects, a when over it can be exhaustive, and each case is a single instance.
 */
package app.challenge.ui

sealed interface ChallengeIntent {
    data object GetGeofence : ChallengeIntent

    data object GetChallengeIntent : ChallengeIntent

    data object GetOnboardingInfoIntent : ChallengeIntent

    data object GetProfileIntent : ChallengeIntent

    data object GetCheckStepInstructionsIntent : ChallengeIntent

    data object StartCountStepsClickedIntent : ChallengeIntent

    data object FinishCountStepsClickedIntent : ChallengeIntent

    data object ExchangeStepsClickedIntent : ChallengeIntent

    data object HasTimeLimitExceededChallengeIntent : ChallengeIntent
}
