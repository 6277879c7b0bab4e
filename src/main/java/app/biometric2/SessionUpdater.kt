/*
 * Writes a signed-in user's session into PreferenceStore. signIn first stores the fields shared by
 * both login kinds, then branches on LoginType for the biometric flags and password. Any exception
 * becomes a failed Result, but writes made before it stay in place.
 */
package app.biometric2

import app.prefs2.PreferenceStore
import app.obneno.StorageKey

class SessionUpdater {

    data class Params(
        val type: LoginType,
        val email: String,
        val userId: String,
        val password: String? = null,
        val isBiometric: Boolean? = null,
        val client: String? = null,
        val loginToken: String? = null
    )

    private fun applyUserSession(p: Params) {
        PreferenceStore.apply {
            setLoginAnalytics(true)
            setLogoutUser(false)
            setUserLogout(false)
            putEncrypted("user_mail", p.email)
            putEncrypted("account_uid", p.userId)
            // A null client or token leaves any stored value untouched rather than clearing it.
            p.client?.let { putEncrypted(StorageKey.CLIENT_DATA.value, it) }
            p.loginToken?.let { putEncrypted("login_token", it) }
        }
    }

    private fun applyLogin(p: Params) {
        PreferenceStore.apply {
            // A null isBiometric skips both flags, while false writes false to each.
            p.isBiometric?.let {
                setLoginFinger(it)
                setUserFingerprint(it)
            }
            p.password?.let { setUserPass(it) }
        }
    }

    // Auto-login only ever turns biometric login on, never off.
    private fun applyAutologin(p: Params) {
        PreferenceStore.apply {
            if (p.isBiometric == true) setLoginFinger(true)
            p.password?.let { setUserPass(it) }
        }
    }

    fun signIn(params: Params): Result<Unit> = runCatching {
        applyUserSession(params)
        // Every type other than LOGIN, which here means AUTOLOGIN, takes the auto-login path.
        if (params.type == LoginType.LOGIN) applyLogin(params) else applyAutologin(params)
    }
}
