/*
 * Resets the Marketing Cloud SDK's stored privacy mode at app start. initialize only calls
 * clearPrivacyModeFlags, which removes the first stored privacy state it finds. It then records a
 * done flag, requests the SDK and enables push.
 */
package app.di

import android.app.Application
import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudSdk
import java.io.File

object MarketingCloudInitializer {
fun initialize(application: Application) {
    clearPrivacyModeFlags(application)
}

private fun enablePushOnSdk(sdk: MarketingCloudSdk) {
    sdk.pushMessageManager.enablePush()
}

// One-time reset of the Marketing Cloud privacy mode state, after which push is enabled again.
private fun clearPrivacyModeFlags(application: Application) {
    val prefs = application.getSharedPreferences(
        "general_preferences", Context.MODE_PRIVATE
    )

    // Once the flag is set, every later launch skips the reset.
    if (prefs.getBoolean("MarketingCloudSDK_PrivacyModeOverridden_1", false)) return

    try {
        val cacheFile = File(
            application.noBackupFilesDir,
            "YOUR_MC_APP_ID_SFMC_PrivacyMode"
        )
        // Only the first location found is cleared: first the no-backup file, then the cc_state
        // key, then the file in filesDir.
        if (cacheFile.exists()) {
            cacheFile.delete()
        } else {
            application.getSharedPreferences(
                "mcsdk_YOUR_MC_APP_ID",
                Context.MODE_PRIVATE
            ).let { sharedPrefs ->
                if (sharedPrefs.contains("cc_state")) {
                    sharedPrefs.edit().remove("cc_state").apply()
                } else {
                    val fallbackFile = File(
                        application.filesDir,
                        "YOUR_MC_APP_ID_SFMC_PrivacyMode"
                    )
                    // If none of these exist, the method returns without setting the flag, so the
                    // check runs again on the next launch.
                    if (fallbackFile.exists()) fallbackFile.delete() else return
                }
            }
        }

        // Any exception thrown in the try before this write is ignored and leaves the flag unset.
        prefs.edit()
            .putBoolean("MarketingCloudSDK_PrivacyModeOverridden_1", true)
            .apply()

        MarketingCloudSdk.requestSdk { sdk -> enablePushOnSdk(sdk) }
    } catch (e: Exception) {
    }
}
}
