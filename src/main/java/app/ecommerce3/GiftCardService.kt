/*
 * Wraps three gift card endpoints on RetrofitService.ecommerceService: paying with a card,
 * clearing the session's gift card cache and checking a balance. Each method builds the Retrofit
 * call, logs its HTTP request and enqueues it, so results arrive asynchronously through the
 * callback the caller passes in.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.network3.GiftCardBalanceCallback
import app.network3.GiftCardPaymentCallback
import app.network3.ObjectResponseCallback
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceRequest
import com.vellarix.crfmobile.model.giftcardpayment.PaymentGiftCardRequest
import network.RetrofitService

class GiftCardService() {

    fun applyGiftCardPayment(alias: String, callback: GiftCardPaymentCallback){
        // The alias is passed both as its own argument and inside the PaymentGiftCardRequest body.
        val call = RetrofitService.ecommerceService
            .handlePaymentGiftCard(alias, PaymentGiftCardRequest(alias))
        // Call.request() only reads the built HTTP request for the log; the call is sent by
        // enqueue below.
        logMessage(call.request().toString())
        call.enqueue(callback)
    }

    fun removeGiftCardCache( callback: ObjectResponseCallback){
        val call = RetrofitService.ecommerceService
                .removeSessionGiftCardCache()
        logMessage(call.request().toString())
        call.enqueue(callback)
    }

    fun validateGiftCardBalance(giftCardBalanceRequest: GiftCardBalanceRequest, callback: GiftCardBalanceCallback) {
        val call = RetrofitService.ecommerceService.validateGiftCard(giftCardBalanceRequest)
        logMessage(call.request().toString())
        call.enqueue(callback)

    }

}
