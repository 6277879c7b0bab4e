/*
 * Receiver for loaded preferences, delivered as a MyPreferences object and a Preferences object,
 * both non-null.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.MyPreferences
import com.vellarix.crfmobile.model.Preferences

interface PreferencesListener : FeedbackView {
    fun onPreferencesLoaded(myPreferences: MyPreferences, mUserPreferences: Preferences)
}
