/*
 * Chooses how a notification intent is handled: with Play Services available it goes to
 * NotificationDeepLinkHandler, which resolves dynamic links, and otherwise to IntentLauncher.
 */
package app.intent

import android.app.Activity
import android.content.Intent
import logging.Logger2 as RemoteLogger
import app.barcode.PlayServicesUtil

object NotificationRouter {

    fun manageNotificationInformation(intent: Intent, context: Activity) {
        RemoteLogger.info("Firebase From: manageNotificationInformation")
        if (PlayServicesUtil.isAvailable(context)) {
            NotificationDeepLinkHandler.handleIntent(intent, context)
        } else {
            IntentLauncher.launch(intent, context)
        }
    }
}
