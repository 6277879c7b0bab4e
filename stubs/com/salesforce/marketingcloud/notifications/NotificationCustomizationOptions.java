// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCustomizationOptions {

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }

    public final int smallIconResId;
    public final NotificationLaunchIntentProvider launchIntentProvider;
    public final NotificationChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(int smallIconResId, NotificationLaunchIntentProvider launchIntentProvider,
            NotificationChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
    }

    public static NotificationCustomizationOptions create(int smallIconResId, NotificationLaunchIntentProvider launchIntentProvider,
            NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider);
    }
}
