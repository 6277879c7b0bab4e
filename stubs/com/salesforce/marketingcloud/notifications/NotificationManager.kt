// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.notifications

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class NotificationManager(private val context: Context, private val options: NotificationCustomizationOptions?) {

    private val prefs = context.getSharedPreferences("mcsdk_notifications", Context.MODE_PRIVATE)
    private var nextId = 1

    fun enableNotifications() = prefs.edit().putBoolean(KEY_ENABLED, true).apply()

    fun disableNotifications() = prefs.edit().putBoolean(KEY_ENABLED, false).apply()

    fun areNotificationsEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, true)

    /** Shows the message with the app's icon, channel and launch intent; false when notifications are off. */
    @SuppressLint("MissingPermission")
    fun show(message: NotificationMessage): Boolean {
        val options = options ?: return false
        val system = NotificationManagerCompat.from(context)
        if (!areNotificationsEnabled() || !system.areNotificationsEnabled()) return false
        val channel = options.channelIdProvider?.getNotificationChannelId(context, message).orEmpty()
        val notification = NotificationCompat.Builder(context, channel)
            .setSmallIcon(options.smallIconResId)
            .setContentTitle(message.title())
            .setContentText(message.alert())
            .setContentIntent(options.launchIntentProvider?.getNotificationPendingIntent(context, message))
            .setAutoCancel(true)
            .build()
        system.notify(nextId++, notification)
        return true
    }

    private companion object {
        const val KEY_ENABLED = "notifications_enabled"
    }
}
