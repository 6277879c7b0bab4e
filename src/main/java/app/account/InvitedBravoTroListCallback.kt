/*
 * Delivers the invited card list to InvitedBravoTroListener, or else a failure type. HTTP errors
 * are mapped by status code to club-card failures, while plain and detailed failures forward their
 * type unchanged.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.InvitedBravoTroListResponse

class InvitedBravoTroListCallback(private val listener: InvitedBravoTroListener) : ApiCallback<InvitedBravoTroListResponse>(InvitedBravoTroListResponse::class.java) {

    interface InvitedBravoTroListener : FeedbackView {
        fun onBravoTro(bravoTro: ArrayList<ClubCard>?)
        fun onFailure(error: FailureType?)
    }

    /**
     * 401 maps to authentication, 404 to card not found, 409 to duplicated card and 412 to
     * unauthorized card; any other code, such as 500, becomes OTHER_ERROR.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        when (errorCode) {
            401 -> handleFailure(FailureType.AUTHENTICATION_ERROR)
            404 -> handleFailure(FailureType.NOT_FOUND_CLUB_CARD)
            409 -> handleFailure(FailureType.DUPLICATED_CLUB_CARD)
            412 -> handleFailure(FailureType.UNAUTHORIZED_CLUB_CARD)
            else -> handleFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.onFailure(failureType)
    }

    /**
     * A null response reaches the listener as a null list.
     */
    override fun handleSuccess(invitedBravoTroListResponse: InvitedBravoTroListResponse?) {
        listener.onBravoTro(invitedBravoTroListResponse?.cards)
    }

}
