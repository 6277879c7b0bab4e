/*
 * Closed set of effects: an error with an Int message, dismiss, back, and two terms-and-conditions
 * effects that each carry a url, user id and challenge id.
 */
package app.onboarding4

sealed class ChallengeEffect {
    data class Error(val message: Int) : ChallengeEffect()
    object Dismiss : ChallengeEffect()
    object Back : ChallengeEffect()
    data class NavigateToTermsConditions(
        val url: String,
        val idUser: Int,
        val idChallenge: String
    ) : ChallengeEffect()

    data class SeeChallengeTermsConditions(
        val url: String,
        val idUser: Int,
        val idChallenge: String
    ) : ChallengeEffect()
}
