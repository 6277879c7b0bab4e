/*
 * Builds the create-alias request, logs it, and sends it asynchronously through the shared
 * Retrofit service. The caller's callback receives the result.
 */
package enrollment

import com.vellarix.crfmobile.model.enrollment.EnrollmentCreateAliasData
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback

class AliasCreator {
    // Creación de alias
    fun createAlias2(
        data: EnrollmentCreateAliasData,
        callback: Callback<String>
    ) {
        val call = RetrofitService.extendedService.createAlias(data)
        // The request is read and logged before enqueue, so the log shows exactly what is sent.
        Logger2.log(call.request().toString())
        call.enqueue(callback)
    }
}
