package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase as SettingsProvider

/**
 * The receiver is not read; every call returns the shared default instance.
 */
fun SettingsProvider.getCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}
