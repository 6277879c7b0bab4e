/*
 * Handles actions on a single gift card. updateGiftCard sends an update request with this
 * presenter as the listener, and the result reaches GiftCardActionView as onUpdateSuccess or
 * onError. deleteGiftCard only hands the id to userInterfaceManager.
 */
package app.factory

import manager.UserInterfaceManager
import app.base.BaseView
import app.giftcard.GiftCardUpdateCallback.GiftCardUpdateListener
import app.repository3.GiftCardRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateResponse
import presenter.BasePresenter2

class GiftCardActionPresenter constructor(
    private val userInterfaceManager: UserInterfaceManager,
    private val giftCardRepository: GiftCardRepository
) : BasePresenter2<GiftCardActionPresenter.GiftCardActionView>(), GiftCardUpdateListener {
    /**
     * Delegates explicitly to BasePresenter2's implementation.
     */
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    fun updateGiftCard(cardId: String) {
        giftCardRepository.updateGiftCard(cardId, this)
    }

    /**
     * The detail's copy button: the card number goes to the clipboard through userInterfaceManager,
     * not the repository, so no result comes back to this presenter.
     */
    fun deleteGiftCard(cardId: String) {
        userInterfaceManager.save(cardId)
    }

    override fun showFailure(failureType: FailureType) {
        // The view gets the enum constant's name as the message, e.g. FailureType.OTHER_ERROR
        // shows "OTHER_ERROR".
        getView().onError(failureType.name)
    }

    override fun onUpdateSuccess(response: GiftCardUpdateResponse?) {
        getView().onUpdateSuccess(response)
    }

    override fun onUpdateError(message: String) {
        getView().onError(message)
    }

    interface GiftCardActionView : BaseView {
        fun onUpdateSuccess(data: GiftCardUpdateResponse?)
        fun onError(message: String)
    }
}
