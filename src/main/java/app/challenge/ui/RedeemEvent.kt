/*
 * Lists the redeem events: modals to show, an error code to report to analytics, and navigation to
 * onboarding with its arguments.
 */
package app.challenge.ui

/**
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
sealed class RedeemEvent {
    data object ShowInstructionsModal : RedeemEvent()
    data class ShowSuccessRedeemModal(
        val steps: String
    ) : RedeemEvent()

    data object ShowErrorInitModal : RedeemEvent()
    data object ShowErrorFinishModal : RedeemEvent()

    data class ShowFailureRedeemModal(
        val title: String,
        val subtitle: List<String>,
        val image: String
    ) : RedeemEvent()

    data object ShowSuccessFinishModal : RedeemEvent()


    data class ShowErrorCodeAnalytics(
        val code: String
    ) : RedeemEvent()

    data class NavigateToOnboarding(
        val profileId: Int,
        val challengeId: String,
        val addChallenge: Boolean
    ) : RedeemEvent()

}
