package session

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.session.SessionInfo
import logging.Logger2
import app.obneno.PreferenceStore as LocalPersistenceManager
import session.GigyaRepository.ApiKey
import app.obneno.StorageKey

/**
 * Restores the Gigya SDK session from the session secret and token
 * kept in local storage.
 */
class GetSessionUseCase(private val preferences: LocalPersistenceManager) {

    // builds a session only when both the secret and the token are stored
    private fun readSession(secretKey: String, tokenKey: String): SessionInfo? {
        val secret = preferences.getString(secretKey)
        val token = preferences.getString(tokenKey)

        // A blank secret or token means no usable session, so neither half is used alone.
        return if (!secret.isBlank() && !token.isBlank()) {
            SessionInfo(secret, token)
        } else {
            null
        }
    }

    fun recoverSession(
        apiKey: ApiKey,
    ) {
        val gigyaSession = when (apiKey) {
            ApiKey.RetailApiKey -> readSession(
                StorageKey.RETAIL_GIGYA_SESSION_SECRET.value,
                StorageKey.RETAIL_GIGYA_SESSION_TOKEN.value,
            )

            // This key has no stored session, so recovery always stops here and logs the missing
            // session.
            ApiKey.SfcApiKey -> null
        }

        if (gigyaSession == null) {
            Logger2.e("GetSessionUseCase", "no session for $apiKey")
            return
        }

        // The session is set only after both parts were read; on failure the SDK's current session
        // is left untouched.
        Gigya.getInstance<GigyaAccount>().setSession(gigyaSession)

        Logger2.e(
            "GetSessionUseCase", "recoverSession for $apiKey",
        )
    }
}
