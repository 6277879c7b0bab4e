/*
 * Sends a login recovery request through the anonymous service after normalizing the document id
 * with FormValidator; a null docId stays null. The call is enqueued, so it runs asynchronously and
 * reports to the given callback.
 */
package app.session2

import com.vellarix.crfmobile.login.models.LoginDataInput
import logging.Logger2
import network.RetrofitService
import retrofit2.Callback
import app.barcode.FormValidator

class LoginRecoveryService {
    fun recoverLogin2(data: LoginDataInput, callback: Callback<String>) {
        data.docId = data.docId?.let(FormValidator::normalize)
        val removerLoginCall = RetrofitService.anonymousService.recoverLogin(data)
        Logger2.debug("RemoverLoginCall", "doRequest: $removerLoginCall")
        removerLoginCall.enqueue(callback)
    }
}
