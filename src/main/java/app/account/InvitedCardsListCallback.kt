/*
 * Handles the result of loading a client's invited club cards, reporting to a listener that can
 * receive the card list or an error. Error handling first derives a failure type from the HTTP
 * status code, then notifies the listener; the class is abstract, so a concrete subclass is needed
 * to use it.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.InvitedBravoTroListResponse

/**
 * The response is parsed as InvitedBravoTroListResponse.
 */
abstract class InvitedCardsListCallback(
    private val callback: InvitedCardsListener
) : ApiCallback<InvitedBravoTroListResponse>(
    InvitedBravoTroListResponse::class.java
) {
    override fun onError(
        resCode: Int,
        failureType: FailureType
    ) {
        // Maps 401 to AUTHENTICATION_ERROR, 404 to NOT_FOUND_CLUB_CARD, and any other code, such
        // as 500, to OTHER_ERROR before handing it to handleFailure.
        when (resCode) {
            401 -> {
                handleFailure(FailureType.AUTHENTICATION_ERROR)
            }
            404 -> {
                handleFailure(FailureType.NOT_FOUND_CLUB_CARD)
            }
            else -> {
                handleFailure(FailureType.OTHER_ERROR)
            }
        }
        // The listener gets the failureType passed in, not the one derived from resCode.
        callback.onError(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        // The server message and error information are not used; only the failure type is
        // forwarded.
        callback.onError(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        throw NullPointerException(
        )
    }

    interface InvitedCardsListener : FeedbackView {
        fun onCardsLoaded(cards: ArrayList<ClubCard>)
        fun onError(error: FailureType?)
    }
}
