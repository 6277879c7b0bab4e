package app.gigya

import app.auth.JwtCallback
import app.convert.decodeJwtPayload
import app.prefs.PreferenceStore
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.session.SessionInfo
import com.google.gson.Gson
import customer.response.CustomerListResponse2
import network.RetrofitService
import retrofit2.Callback
import session5.GigyaTfaGetEmailsForResolveUseCase.Companion.JWTPayload
import session5.SessionType

/**
 * The sign-in service's session as the presenters use it: whether the cached session token (the
 * service's JWT kept under "SESSION_TOKEN") has run out, a new JWT for the open session, and the
 * backend's policy state of the customer with an e-mail.
 */
class GigyaSessionManager(private val localCache: PreferenceStore) {

    private var gigya: Gigya<GigyaAccount> = Gigya.getInstance()

    fun initGigya() {
        gigya = Gigya.getInstance()
    }

    /** An absent or unreadable token counts as expired. */
    fun isSessionTokenExpired(): Boolean = runCatching {
        val token = localCache.getString("SESSION_TOKEN")
        val payload = Gson().fromJson(token.decodeJwtPayload(), JWTPayload::class.java)
        payload.expiration * 1000 <= System.currentTimeMillis()
    }.getOrDefault(true)

    /** Asks a JWT for the given session (the open one when none is given). */
    fun requestJwt(sessionToken: String? = null, sessionSecret: String? = null, callback: JwtCallback) {
        if (sessionToken != null && sessionSecret != null) {
            gigya.setSession(SessionInfo(sessionSecret, sessionToken))
        }
        callback.onSent()
        gigya.send("accounts.getJWT", mapOf("expiration" to SessionType.RETAIL.expiration), callback)
    }

    fun getJwt(callback: JwtCallback) = requestJwt(callback = callback)

    fun requestJwtOrDefault(callback: JwtCallback) = requestJwt(callback = callback)

    fun checkEmail(email: String?, callback: Callback<CustomerListResponse2>) {
        RetrofitService.instance.anonymousService.checkPolicies(hashMapOf("email" to email.orEmpty())).enqueue(callback)
    }
}
