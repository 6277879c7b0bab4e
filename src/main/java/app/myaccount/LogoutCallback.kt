/*
 * Logs the outcome of a Gigya logout call: an error is turned into JSON with Gson, a success with
 * asJson, both under the DeleteAccountPresenter tag.
 */
package app.myaccount

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson
import logging.Logger2

class LogoutCallback : GigyaCallback<GigyaApiResponse>() {
    override fun onError(error: GigyaError?) {
        Logger2.e("DeleteAccountPresenter", "Logout error: ${error?.let { Gson().toJson(it, GigyaError::class.java) }}")
    }

    override fun onSuccess(obj: GigyaApiResponse?) {
        Logger2.d("DeleteAccountPresenter", "Logout success: " + obj?.asJson())
    }
}
