/*
 * Stores the Gigya session secret and token in preferences for the retail key only; a missing
 * sessionInfo or field is saved as an empty string.
 */
package session

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import com.gigya.android.sdk.account.models.GigyaAccount

class SessionSaver(
    private val preferences: PreferenceStore
) {

    fun saveSession(apiKey: GigyaRepository.ApiKey, account: GigyaAccount) {
        when (apiKey) {
            GigyaRepository.ApiKey.RetailApiKey -> {
                preferences.putString2(StorageKey.RETAIL_GIGYA_SESSION_SECRET.value, account.sessionInfo?.sessionSecret ?: "")
                preferences.putString2(StorageKey.RETAIL_GIGYA_SESSION_TOKEN.value, account.sessionInfo?.sessionToken ?: "")
            }
            // SFC sessions are not written here.
            GigyaRepository.ApiKey.SfcApiKey -> {}
        }
    }
}
