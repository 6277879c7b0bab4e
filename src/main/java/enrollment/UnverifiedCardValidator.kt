/*
 * Builds the validation request for an unverified card, logs it, and sends it asynchronously
 * through the shared Retrofit service. The callback receives the String response.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class UnverifiedCardValidator {
    // Validación de tarjeta sin verificar
    fun validateUnverifiedCard(
        data: EnrollmentValidateCardData,
        callback: Callback<String>
    ) {
        // Reuses the validate-card data model, sent here to the unverified-card endpoint.
        val call = RetrofitService.extendedService.unverifiedCardValidation(data)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
