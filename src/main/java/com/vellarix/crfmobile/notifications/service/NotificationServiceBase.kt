package com.vellarix.crfmobile.notifications.service

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** What the app's component does for the push service: fills its injected fields. */
interface NotificationServiceInjector {
    fun injectNotificationService(service: NotificationService)
}

/**
 * Hilt's generated base of NotificationService: before the service's own onCreate, the app's
 * component fills its fields (the turn notification's client registration).
 */
abstract class NotificationServiceBase : FirebaseMessagingService() {
    private var injected = false

    override fun onCreate() {
        if (!injected) {
            injected = true
            ((application as GeneratedComponentManagerHolder).generatedComponent() as NotificationServiceInjector)
                .injectNotificationService(this as NotificationService)
        }
        super.onCreate()
    }
}
