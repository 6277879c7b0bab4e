/*
 * Sends a PayPal payment request through the shared ecommerce Retrofit service, passing six fields
 * of the request as arguments and leaving the reply to the given callback.
 */
package app.ecommerce3

import app.network3.PaypalCallback
import app.coupon2.logMessage
import com.vellarix.crfmobile.model.paypalpayment.PaymentPaypalRequest
import network.RetrofitService

class PaypalPaymentService {

    fun submitPaypalPayment(
        paymentPaypalRequest: PaymentPaypalRequest,
        callback: PaypalCallback
    ) {

        val service = RetrofitService.ecommerceService


        val call = service.handlePaymentPaypal(
            paymentPaypalRequest.paymentMethod,
            paymentPaypalRequest.java,
            paymentPaypalRequest.scr_height,
            paymentPaypalRequest.scr_width,
            paymentPaypalRequest.time_zone,
            paymentPaypalRequest.lang
        )
        // The request is logged before enqueue, which runs the call asynchronously.
        logMessage(call.request().toString())
        call.enqueue(callback)

    }

}
