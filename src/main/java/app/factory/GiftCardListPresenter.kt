/*
 * Shows the wallet's gift cards and sends update and delete requests for them, with this presenter
 * as the listener. attach must run first: it attaches the view, keeps the wallet activity, and
 * reads the gift card list and current selection from the wallet view model at that moment. A
 * successful update or delete logs the event and navigates back through the activity's back press.
 * Errors show the message and hide the activity's loader.
 */
package app.factory

import app.base.BaseView
import app.giftcard.GiftCardDeleteCallback.GiftCardDeleteListener
import app.giftcard.GiftCardUpdateCallback.GiftCardUpdateListener
import app.repository3.GiftCardRepository
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateResponse
import com.vellarix.crfmobile.wallet.view.WalletActivity
import logging.Logger2
import presenter.BasePresenter2

class GiftCardListPresenter constructor(private val giftCardRepository: GiftCardRepository) :
    BasePresenter2<GiftCardListPresenter.GiftCardListView>(), GiftCardDeleteListener,
    GiftCardUpdateListener {
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    private var walletActivity: WalletActivity? = null
    private var giftCards: List<GiftCardResponse>? = null
    private var selectedGiftCard: GiftCardResponse? = null

    fun attach(view: GiftCardListView, walletActivity: WalletActivity) {
        attachView(view)
        this.walletActivity = walletActivity

        val wallet = walletActivity.getWalletViewModel()
        giftCards = wallet.giftCards
        // getValue() returns the selection at attach time and can be null.
        selectedGiftCard = wallet.getSelectedGiftCard().getValue()

        getView().hideGiftCardsLoading()
    }

    /**
     * Returns null until attach has run.
     */
    fun getGiftCards(): List<GiftCardResponse>? {
        return giftCards
    }

    fun updateGiftCard(cardId: String) {
        giftCardRepository.updateGiftCard(cardId, this)
    }

    fun deleteGiftCard(cardId: String) {
        giftCardRepository.deleteGiftCard(cardId, this)
    }

    override fun showFailure(failureType: FailureType) {
    }

    /**
     * The non-null cast below throws if attach was never called, and the same holds in the other
     * callbacks.
     */
    override fun onDeleteSuccess() {
        Logger2.instance.log("MyGiftCardListPresenter", "deleteGiftCardSuccess")
        (walletActivity as WalletActivity).onBackPressed()
    }

    /**
     * The activity stays open after an error; only its loading indicator is hidden.
     */
    override fun onDeleteError(message: String) {
        getView().showError(message)
        (walletActivity as WalletActivity).hideLoading()
    }

    override fun onUpdateSuccess(response: GiftCardUpdateResponse?) {
        Logger2.instance.log("MyGiftCardListPresenter", "updateGiftCardSuccess")
        (walletActivity as WalletActivity).onBackPressed()
    }

    override fun onUpdateError(message: String) {
        getView().showError(message)
        (walletActivity as WalletActivity).hideLoading()
    }

    interface GiftCardListView : BaseView {
        fun showGiftCard(giftCardResponse: GiftCardResponse, position: Int)
        fun showError(message: String)
        fun hideGiftCardsLoading()
    }
}
