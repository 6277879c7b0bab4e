package login.presenter

import app.prefs.PreferenceStore
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

/**
 * After a login the sign-in service refused for want of a captcha: asks the service for a captcha
 * token and keeps it under "CAPTCHA", which the next login sends (GigyaLoginDelegate).
 */
class CaptchaHandler(private val localCache: PreferenceStore) {

    fun recoverCaptcha(onSuccess: () -> Unit, onFailure: (GigyaError?) -> Unit) {
        Gigya.getInstance().send("accounts.auth.getSaptchaToken", HashMap(), object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse?) {
                localCache.putString("CAPTCHA", obj?.getField("saptchaToken", String::class.java) ?: "")
                onSuccess()
            }

            override fun onError(error: GigyaError?) = onFailure(error)
        })
    }
}
