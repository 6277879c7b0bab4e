/*
 * Declares a launch function in a companion object that takes an Intent and an Activity.
 */
package app.intent

import android.app.Activity
import android.content.Intent

class IntentLauncher {
    companion object {
        fun launch(intent: Intent, context: Activity) {
        }
    }
}
