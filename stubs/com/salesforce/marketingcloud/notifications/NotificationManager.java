// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationManager {
    private static final String KEY_ENABLED = "notifications_enabled";
    private final Context context;
    private final NotificationCustomizationOptions options;
    private final SharedPreferences prefs;
    private int nextId = 1;

    public NotificationManager(Context context, NotificationCustomizationOptions options) {
        this.context = context;
        this.options = options;
        this.prefs = context.getSharedPreferences("mcsdk_notifications", Context.MODE_PRIVATE);
    }

    public void enableNotifications() { prefs.edit().putBoolean(KEY_ENABLED, true).apply(); }

    public void disableNotifications() { prefs.edit().putBoolean(KEY_ENABLED, false).apply(); }

    public boolean areNotificationsEnabled() { return prefs.getBoolean(KEY_ENABLED, true); }

    /** Shows the message with the app's icon, channel and launch intent; false when notifications are off. */
    @SuppressWarnings("MissingPermission")
    public boolean show(NotificationMessage message) {
        if (!areNotificationsEnabled() || options == null) return false;
        String channel = options.channelIdProvider != null ? options.channelIdProvider.getNotificationChannelId(context, message) : null;
        PendingIntent intent = options.launchIntentProvider != null ? options.launchIntentProvider.getNotificationPendingIntent(context, message) : null;
        Notification n = new NotificationCompat.Builder(context, channel == null ? "" : channel)
                .setSmallIcon(options.smallIconResId)
                .setContentTitle(message.title())
                .setContentText(message.alert())
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false;
        NotificationManagerCompat.from(context).notify(nextId++, n);
        return true;
    }
}
