/*
 * Starts three ecommerce requests through the shared Retrofit service: the analytics checkout
 * fetch, a credit card payment for an alias, and the removal of session gift cards. Each method
 * builds its call, logs the request through logMessage and then enqueues it, so the given callback
 * receives the asynchronous result. Nothing is returned to the caller.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.network3.AnalyticsCheckoutCallback
import app.network3.ObjectResponseCallback
import app.network3.PaymentCardCallback
import com.vellarix.crfmobile.model.creditcardpayment.PaymentCreditCardRequest
import network.RetrofitService

class CheckoutRepository {

    fun fetchAnalyticsCheckout(callback: AnalyticsCheckoutCallback){
        val call = RetrofitService.instance.ecommerceService.analyticsCheckout
        logMessage(call.request().toString())
        call.enqueue(callback)
    }

    fun handleCreditCardPayment(alias: String, paymentCreditCardRequest: PaymentCreditCardRequest, callback: PaymentCardCallback){
        val call = RetrofitService.instance.ecommerceService.handlePaymentCreditCart(alias, paymentCreditCardRequest)
        logMessage(call.request().toString())
        call.enqueue(callback)
    }

    fun removeSessionGiftCards(callback: ObjectResponseCallback){
        val call = RetrofitService.instance.ecommerceService.removeSessionGiftCardCache()
        logMessage(call.request().toString())
        call.enqueue(callback)
    }
}
