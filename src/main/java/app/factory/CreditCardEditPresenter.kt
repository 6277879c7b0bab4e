/*
 * Renames or removes one payment card handed over by the launching activity. attach must run
 * first, because it sets callback, which every other method uses, and reads the card from the
 * "paymentCardSelected" intent extra. editCardName sends a rename request with this presenter as
 * the response listener. onRequestSucceeded writes the new name into the cached customer's card
 * list and shows it. The name and alias sit in fields between request and response, so a second
 * rename sent before the first answers overwrites them.
 */
package app.factory

import app.account.InterestsUpdateCallback.InterestsListener
import app.base.BaseActivity
import app.base.BaseView
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.EditCardNameModel
import enrollment.ObjectResponseHandler.ObjectResponseListener
import javax.inject.Inject
import presenter.BasePresenter2

class CreditCardEditPresenter : BasePresenter2<BaseView>(), InterestsListener,
    ObjectResponseListener {
    private var selectedCard: Card? = null

    @Inject
    lateinit var mCreditCardRepository: CreditCardRepository

    @Inject
    lateinit var myAccountManager: MyAccountManager

    @Inject
    lateinit var mCustomerRepository: CustomerRepository
    /**
     * Calling any method other than attach before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: CreditCardEditView
    /**
     * Both fields start empty and keep the last non-null value passed. For example, after renaming
     * to "Visa", editCardName(null, "A1") keeps cardName "Visa" here, but it sends no card name in
     * the request model.
     */
    private var cardAlias: String = ""
    private var cardName: String = ""

    fun attach(callback: CreditCardEditView, activity: BaseActivity) {
        this.callback = callback
        // Without extras, or without the extra, the view gets the empty state. A non-Card value
        // under the key makes the cast throw ClassCastException.
        if (activity.intent.extras != null && activity.intent.getSerializableExtra("paymentCardSelected") != null) {
            selectedCard =
                activity.intent.getSerializableExtra("paymentCardSelected") as Card
            callback.showCard(selectedCard)
            return
        }
        callback.showNoCard()
    }

    fun editCardName(cardName: String?, alias: String?) {
        callback.showLoading()
        val editCardNameModel = EditCardNameModel()
        if (cardName != null) {
            this.cardName = cardName
            editCardNameModel.cardName = cardName
        }
        if (alias != null) {
            this.cardAlias = alias
            editCardNameModel.creditCardAlias = alias
        }
        editCardNameModel.clientId = myAccountManager.getSessionToken().toString()
        mCreditCardRepository.editCardName(editCardNameModel, this)
    }

    // Applies the new name to the matching card in the cached customer's card list
    private fun updateCardNameInList() {
        // customer!! throws when no customer is cached.
        val creditCardList = mCustomerRepository.customer!!.creditCardList
        val iterator = creditCardList.iterator()
        while (iterator.hasNext()) {
            // Every card whose aliasId equals the stored alias is renamed. If none matches, the
            // list is written back unchanged.
            val card = iterator.next() as Card
            if (card.aliasId == cardAlias) {
                card.name = cardName
            }
        }
        mCustomerRepository.customer!!.creditCardList = creditCardList
    }

    override fun onRequestSucceeded() {
        updateCardNameInList()
        callback.showCardName(cardName)
        callback.hideLoading()
    }

    /**
     * Only the loader is hidden; cardName and cardAlias keep the attempted values.
     */
    override fun onRequestFailed() {
        callback.hideLoading()
    }

    /**
     * A null card is ignored and no loader is shown.
     */
    fun deleteCreditCard(paymentCard: Card?) {
        if (paymentCard != null) {
            callback.showLoading()
            mCreditCardRepository.updateCardAlias(paymentCard.aliasId, this)
        }
    }

    override fun onSuccess() {
        callback.hideLoading()
    }

    /**
     * Both supertypes provide this method, so Kotlin needs an explicit choice; the
     * InterestsListener version is used, and the same applies to showFailure below.
     */
    override fun showMessage(message: String) {
        super<InterestsListener>.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<InterestsListener>.showFailure(failureType)
    }

    interface CreditCardEditView {
        fun showCardName(name: String?)
        fun showCard(paymentCard: Card?)
        fun showNoCard()
        fun showLoading()
        fun hideLoading()
    }
}
