package session

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse

/**
 * Asks the sign-in service for a captcha token ("saptchaToken" in the answer) after a login it
 * refused for want of one.
 */
class SaptchaRequest {
    fun getSaptchaToken(callback: GigyaCallback<GigyaApiResponse>) {
        Gigya.getInstance().send("accounts.auth.getSaptchaToken", HashMap(), callback)
    }
}
