/*
 * Starts gift card, credit card and PayPal payments through their services and turns the replies
 * into PaymentView calls. Each pay method wraps this presenter in a callback, so results come back
 * through the listener overrides. On success the view shows the success screen, a credit card
 * reply may ask for a 3-D Secure page, and PayPal may redirect to a URL. On error, loading is
 * hidden and an error text is shown. timeZoneOffsetMinutes reports the device's current UTC
 * offset.
 */
package app.checkout.payment

import app.base.BaseView
import app.coupon2.logMessage
import app.ecommerce3.CheckoutRepository
import app.ecommerce3.GiftCardService
import app.ecommerce3.PaypalPaymentService
import app.network3.GiftCardPaymentCallback
import app.network3.PaymentCardCallback
import app.network3.PaypalCallback
import presenter.BasePresenter2
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.creditcardpayment.PaymentCreditCardRequest
import com.vellarix.crfmobile.model.creditcardpayment.PaymentResponse
import com.vellarix.crfmobile.model.paypalpayment.PaymentPaypalRequest
import app.enums.ErrorCode2
import java.util.Date
import java.util.TimeZone

class PaymentPresenter(private val giftCardCalls: GiftCardService, private val creditCartPaymentCalls: CheckoutRepository, private val paypalPaymentCalls: PaypalPaymentService) : BasePresenter2<PaymentPresenter.PaymentView>(), GiftCardPaymentCallback.GiftCardPaymentListener, PaymentCardCallback.PaymentResultListener, PaypalCallback.PaypalListener {
    interface PaymentView : BaseView {
        fun showPaymentError(error: String)
        fun showPaymentSuccess()
        fun showThreeDsPage(base64: String)
        fun openUrl(url: String)
    }

    fun payWithGiftCard(alias: String) {
        giftCardCalls.applyGiftCardPayment(alias, GiftCardPaymentCallback(this))
    }

    fun payWithCreditCard(alias: String, paymentCreditCardRequest: PaymentCreditCardRequest) {
        creditCartPaymentCalls.handleCreditCardPayment(alias, paymentCreditCardRequest, PaymentCardCallback(this))
    }

    fun payWithPaypal(paymentPaypalRequest: PaymentPaypalRequest) {
        paypalPaymentCalls.submitPaypalPayment(paymentPaypalRequest, PaypalCallback(this))
    }

    override fun showFailure(failureType: FailureType) {
        view.showFailure(failureType)
    }

    override fun onGiftCardPaymentSuccess(response: Any) {
        logMessage("paymentSuccess() " + Gson().toJson(response))
        view.showPaymentSuccess()
    }

    override fun onPaymentErrorMessage(message: String) {
        // Loading is hidden, then the message is logged and shown to the user as the error text.
        view.hideLoading()
        logMessage("paymentFailed() " + Gson().toJson(message))
        view.showPaymentError(message)
    }

    override fun paymentCreditCardSuccess(response: PaymentResponse, needHtml: Boolean) {
        logMessage("paymentCreditCardSuccess() " + Gson().toJson(response))
        // When needHtml is set, the view gets the 3-D Secure HTML from the response, or an empty
        // string if the response carries none; otherwise the payment counts as done.
        if (needHtml) {
            val the3DsHTML: String? = response.the3DsHTML
            view.showThreeDsPage(the3DsHTML ?: "")
        } else {
            view.showPaymentSuccess()
        }
    }

    override fun onPaymentError(errorPaymentCode: ErrorCode2) {
        view.hideLoading()
        // The view shows the enum constant's name as the error text, not a localised message.
        view.showPaymentError(errorPaymentCode.name)
    }

    // Offset of the device time zone from UTC, in minutes
    val timeZoneOffsetMinutes: Int
        get() {
            // getOffset returns milliseconds and includes daylight saving at the current instant;
            // integer division truncates, so 19800000 ms gives 330 and -18000000 gives -300.
            val timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(Date().time) / 1000 / 60
            logMessage("timeZone$timeZoneOffsetMinutes")
            return timeZoneOffsetMinutes
        }

    override fun onRedirectUrl(url: String) {
        view.openUrl(url)
    }

}
