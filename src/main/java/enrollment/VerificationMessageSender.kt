/*
 * Builds the request that sends a verification message, logs it, and enqueues it on the shared
 * Retrofit service. The callback receives the String result.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class VerificationMessageSender {
    // Envío del mensaje de verificación
    fun sendVerificationMessage2(
        data: EnrollmentValidateCardData,
        callback: Callback<String>
    ) {
        // Takes the same validate-card data model as card activation and validation.
        val call = RetrofitService.extendedService.sendVerificationMessage(data)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
