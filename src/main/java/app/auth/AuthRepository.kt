package app.auth

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError

/**
 * Password changes on the sign-in service (accounts.setAccountInfo with the current and the new
 * password), authorised by the session's OAuth token and secret or by the stored login token.
 */
object AuthRepository {

    fun changePassword(oauthToken: String, secret: String, actualPass: String, newPass: String, callback: ChangePassCallback?) =
        setPassword(mapOf("oauth_token" to oauthToken, "secret" to secret), actualPass, newPass, callback)

    fun changePasswordWithLoginToken(actualPass: String?, newPass: String?, loginToken: String, uid: String, callback: ChangePassCallback?) =
        setPassword(mapOf("login_token" to loginToken, "UID" to uid), actualPass, newPass, callback)

    private fun setPassword(auth: Map<String, Any>, actualPass: String?, newPass: String?, callback: ChangePassCallback?) {
        val params = HashMap<String, Any>(auth)
        params["password"] = actualPass.orEmpty()
        params["newPassword"] = newPass.orEmpty()
        Gigya.getInstance().send("accounts.setAccountInfo", params, callback ?: Unanswered)
    }

    /** For a change nobody waits on. */
    private object Unanswered : GigyaCallback<GigyaApiResponse>() {
        override fun onSuccess(obj: GigyaApiResponse) {}
        override fun onError(error: GigyaError?) {}
    }
}
