/*
 * Validates credit card data against one of two endpoints, logs the chosen request, and sends it
 * asynchronously. The caller's callback receives the response body as a String.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class CreditCardValidator {
    // Validación de tarjeta de crédito
    fun validateCreditCard2(
        creditCardData: EnrollmentValidateCardData,
        callback: Callback<String>,
        fromCheckout: Boolean,
    ) {
        // Declared without a value, and assigned exactly once in each branch below.
        val call: Call<String>
        // For example, true sends the same data to the checkout variant, and false sends it to the
        // standard validation endpoint.
        if (fromCheckout) {
            call = RetrofitService.extendedService.validateCreditCardCheckout(
                creditCardData
            )
        } else {
            call = RetrofitService.extendedService.validateCreditCard(creditCardData)
        }
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
