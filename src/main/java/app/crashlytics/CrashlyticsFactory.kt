/*
 * Exposes the FirebaseCrashlytics singleton as an extension function on the Firebase entry object.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase

fun Firebase.getCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}
