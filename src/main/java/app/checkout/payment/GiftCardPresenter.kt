/*
 * Holds a checkout cart for a GiftCardView, lists its payments as credit cards, checks gift card
 * numbers locally and asks GiftCardService for balances. The cart must be stored with updateCart
 * before loadCreditCards reads it. A cart loaded through clearSession is only passed to the view
 * and is not stored. Balance replies come back through onGiftCardBalanceReceived or
 * onGiftCardError. Cart reloads come back through onCartCheckoutLoaded or onCartCheckoutFailed,
 * and both hide the loading that clearSession showed.
 */
package app.checkout.payment

import app.base.BaseView
import app.card4.CreditCard
import app.coupon2.logMessage
import app.ecommerce3.CartCheckoutProcessor
import app.ecommerce3.GiftCardService
import app.giftcard2.GiftCardError as GiftCardErrorType
import app.network3.GiftCardBalanceCallback
import app.network3.ObjectResponseCallback
import presenter.BasePresenter2
import app.repository3.CartRepository2
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.toCreditCard
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceRequest
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceResponse

class GiftCardPresenter(private val giftCardCalls: GiftCardService, private val cartRepository: CartRepository2) : BasePresenter2<GiftCardPresenter.GiftCardView>(), GiftCardBalanceCallback.GiftCardBalanceListener, ObjectResponseCallback.ObjectResponseListener, CartCheckoutProcessor.CartCheckoutCallback {
    /**
     * The view can read it but only updateCart replaces it; it stays null until that is called.
     */
    var cart: GetCartCheckoutResponse? = null
        private set

    interface GiftCardView : BaseView {
        fun showCart(cart: GetCartCheckoutResponse)
        fun displayCreditCards(creditCards: List<CreditCard>)
        fun showNoPayments()
        fun showBalance(giftCardData: GiftCardBalanceResponse)
        fun showError(message: String)
    }

    fun updateCart(cart: GetCartCheckoutResponse) {
        this.cart = cart
    }

    fun loadCreditCards() {
        // A null cart, null payments and an empty list all reach showNoPayments; the inner null
        // check only guards the second read of the nullable property.
        if (!cart?.payments.isNullOrEmpty()) {
            val payments = cart?.payments
            if (payments != null) {
                val creditCards = ArrayList<CreditCard>()
                for (payment in payments) {
                    creditCards.add(payment.toCreditCard())
                }
                view.displayCreditCards(creditCards)
            }
        } else {
            view.showNoPayments()
        }
    }

    fun loadCart() {
        giftCardCalls.removeGiftCardCache(ObjectResponseCallback(this))
    }

    fun clearSession() {
        view.showLoading()
        cartRepository.fetchCartSummary(this)
    }

    /**
     * Looser than isValidGiftCardNumber because it checks only the "88" start, so a 20-character
     * number starting with "99" passes that check but returns false here.
     */
    fun hasGiftCardPrefix(cardNumber: String): Boolean {
        return cardNumber.startsWith("88")
    }

    fun isValidGiftCardNumber(cardNumber: String): Boolean {
        return cardNumber.isNotEmpty() && cardNumber.length == 20 && (cardNumber.startsWith("88") || cardNumber.startsWith(
            "99")
        )
    }

    fun checkGiftCardBalance(cardNumber: String) {
        giftCardCalls.validateGiftCardBalance(GiftCardBalanceRequest(cardNumber), GiftCardBalanceCallback(this))
    }

    override fun onObjectReceived(response: Any) {
        logMessage("removeGiftCardSessionSuccess() $response")
    }

    override fun showFailure(failureType: FailureType) {
        view.showFailure(failureType)
    }

    override fun handlePartialContent() {
    }

    override fun onCartCheckoutLoaded(cart: GetCartCheckoutResponse, sessionId: String) {
        view.showCart(cart)
        view.hideLoading()
    }

    override fun onCartCheckoutFailed(message: String?) {
        view.hideLoading()
    }

    override fun onGiftCardBalanceReceived(response: GiftCardBalanceResponse) {
        view.showBalance(response)
    }

    /**
     * Each known server code becomes the matching GiftCardErrorType title for the view; any other
     * message is only logged and the view gets no call.
     */
    override fun onGiftCardError(message: String) {
        logMessage("validateGiftCardFailed() $message")
        when (message) {
            "INVALID_GIFTCARD" -> view.showError(GiftCardErrorType.INVALID_GIFTCARD.titleId)
            "EXPIRED_GIFTCARD" -> view.showError(GiftCardErrorType.EXPIRED_GIFTCARD.titleId)
            "ZERO_BALANCE" -> view.showError(GiftCardErrorType.ZERO_BALANCE.titleId)
            "STORE_GIFTCARD" -> view.showError(GiftCardErrorType.STORE_GIFTCARD.titleId)
            "CARD_NOT_FOUND" -> view.showError(GiftCardErrorType.CARD_NOT_FOUND.titleId)
        }
    }
}
