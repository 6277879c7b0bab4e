/*
 * Two step events: fetch steps for a nullable challenge id, or nothing.
 */
package app.onboarding4

sealed class ChallengeStepsEvent {
    data class GetChallengeSteps(val idChallenge: String?) : ChallengeStepsEvent()
    object EmptyChallengeStepsEvent : ChallengeStepsEvent()
}
