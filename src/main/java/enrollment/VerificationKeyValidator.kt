/*
 * Validates a verification key against either the checkout or the standard endpoint. It logs the
 * chosen request and sends it asynchronously, and the String result goes to the callback.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentVerificationKeyData
import logging.Logger2
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class VerificationKeyValidator {
    // Validación de Verification Key
    fun validateVerificationKey2(
        creditCardData: EnrollmentVerificationKeyData,
        callback: Callback<String>,
        fromCheckout: Boolean,
    ) {
        val call: Call<String>
        // fromCheckout only changes the endpoint; the same key data is sent in both branches.
        if (fromCheckout) {
            call = RetrofitService.extendedService.validateVerificationKeyCheckout(
                creditCardData
            )
        } else {
            call = RetrofitService.extendedService.validateVerificationKey(
                creditCardData
            )
        }
        // Logging happens after the branch, so only the request that is actually sent is logged.
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
