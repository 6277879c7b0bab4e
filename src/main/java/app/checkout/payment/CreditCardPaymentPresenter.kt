/*
 * Presents a checkout cart's saved payments as credit cards and drives cart reloads for a
 * CreditCardView. showCreditCards turns each cart payment into a card through toCreditCard, or
 * tells the view there are none. clearSession shows loading and asks CartRepository2 for the cart
 * summary. The reply arrives at onCartCheckoutLoaded or onCartCheckoutFailed, and both hide
 * loading again. fetchCreditCards only asks the CheckoutRepository to remove session gift cards,
 * and onObjectReceived just logs the reply.
 */
package app.checkout.payment

import app.base.BaseView
import app.card4.CreditCard
import app.coupon2.logMessage
import app.ecommerce3.CartCheckoutProcessor
import app.ecommerce3.CheckoutRepository
import app.network3.ObjectResponseCallback
import presenter.BasePresenter2
import app.repository3.CartRepository2
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.toCreditCard

class CreditCardPaymentPresenter(private val creditCartPaymentCalls: CheckoutRepository, private val cartRepository: CartRepository2) : BasePresenter2<CreditCardPaymentPresenter.CreditCardView>(), ObjectResponseCallback.ObjectResponseListener, CartCheckoutProcessor.CartCheckoutCallback {
    interface CreditCardView : BaseView {
        fun displayCreditCards(creditCards: List<CreditCard>)
        fun showNoPayments()
        fun showCart(cart: GetCartCheckoutResponse)
    }

    /**
     * A null payments list and an empty one both lead to showNoPayments; otherwise the view gets
     * one card per payment, in the cart's order.
     */
    fun showCreditCards(cart: GetCartCheckoutResponse) {
        val payments = cart.payments
        if (payments != null && !payments.isEmpty()) {
            val creditCards = ArrayList<CreditCard>()
            for (payment in payments) {
                creditCards.add(payment.toCreditCard())
            }
            view.displayCreditCards(creditCards)
        } else {
            view.showNoPayments()
        }
    }

    fun fetchCreditCards() {
        creditCartPaymentCalls.removeSessionGiftCards(ObjectResponseCallback(this))
    }

    fun clearSession() {
        view.showLoading()
        cartRepository.fetchCartSummary(this)
    }

    override fun onObjectReceived(response: Any) {
        logMessage("removeGiftCardSessionSuccess() $response")
    }

    override fun showFailure(failureType: FailureType) {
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
}
