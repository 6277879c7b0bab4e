/*
 * Builds the request that renames a card, logs it, and sends it asynchronously through the shared
 * Retrofit service. The caller's callback receives the result.
 */
package enrollment

import com.vellarix.crfmobile.model.EditCardNameModel
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class CreditCardNameUpdater {
    // Cambiar nombre de la tarjeta
    fun setCreditCardName2(
        data: EditCardNameModel,
        callback: Callback<String>
    ) {
        // The call returns at once; success or failure reaches only the supplied callback.
        val call = RetrofitService.extendedService.setCreditCardName(data)
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
