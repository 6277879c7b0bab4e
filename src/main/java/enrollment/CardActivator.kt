/*
 * Builds the card-activation request, logs it, and sends it asynchronously through the shared
 * Retrofit service. The caller's callback receives the result.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class CardActivator {
    // Activación de tarjeta
    fun activateCard2(
        data: EnrollmentValidateCardData,
        callback: Callback<String>
    ) {
        // The same validate-card data model is sent here to the activation endpoint.
        val call = RetrofitService.extendedService.activateCard(data)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
