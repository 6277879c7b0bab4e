/*
 * Copies the current Gigya session secret and token into the preference store the first time it
 * runs. A stored boolean flag records that recovery ran, and later calls only log.
 */
package app.update

import app.obneno.PreferenceStore
import app.obneno.StorageKey
import com.gigya.android.sdk.Gigya
import logging.Logger2 as Logger

class RecoverSessionAfterUpdateUseCase(
    private val preferences: PreferenceStore
) {

    fun recoverSession() {
        val sessionRecoverStatusKey = StorageKey.RETAIL_GIGYA_SESSION_RECOVER
        if (preferences.getBoolean(sessionRecoverStatusKey.value)) {
            Logger.log(TAG, "WAS RECOVER")
        } else {
            // The flag is set before the session is read, so a run that finds no session is not
            // retried.
            preferences.putBoolean2(sessionRecoverStatusKey.value, true)

            val session = Gigya.getInstance().session

            val sessionSecret = session?.sessionSecret
            val sessionToken = session?.sessionToken

            // Both values must be non-empty. If either is null or empty, including when Gigya has
            // no session, nothing is stored.
            if (sessionSecret.isNullOrEmpty() || sessionToken.isNullOrEmpty()) {
                Logger.log(TAG, "NO SESSION FOUND")
            } else {
                preferences.putString2(StorageKey.RETAIL_GIGYA_SESSION_SECRET.value, sessionSecret)
                preferences.putString2(StorageKey.RETAIL_GIGYA_SESSION_TOKEN.value, sessionToken)
                Logger.log(TAG, "WAS SAVED")
            }
        }
    }

    companion object {
        private const val TAG = "RecoverSessionAfterUpdateAppUseCase"
    }
}
