package com.vellarix.crfmobile.notifications.service

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Starts the push service's token flow once the notification channel exists: Firebase Messaging
 * then fetches a token and hands it to NotificationService.onNewToken.
 */
object NotificationServiceInitializer {

    fun initialize() {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
