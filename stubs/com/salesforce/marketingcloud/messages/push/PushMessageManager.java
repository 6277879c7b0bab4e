// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.push;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class PushMessageManager {
    private final SharedPreferences prefs;
    private final NotificationManager notifications;
    private final InboxMessageManager inbox;

    public PushMessageManager(Context context, NotificationManager notifications, InboxMessageManager inbox) {
        this.prefs = context.getSharedPreferences("mcsdk_push", Context.MODE_PRIVATE);
        this.notifications = notifications;
        this.inbox = inbox;
    }

    /** Marketing Cloud pushes carry the sender id "SFMC" under "_sid". */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && isMarketingCloudPush(message.getData());
    }

    public static boolean isMarketingCloudPush(Map<String, String> data) {
        return data != null && "SFMC".equals(data.get("_sid"));
    }

    public void enablePush() { prefs.edit().putBoolean("push_enabled", true).apply(); }

    public void disablePush() { prefs.edit().putBoolean("push_enabled", false).apply(); }

    public boolean isPushEnabled() { return prefs.getBoolean("push_enabled", true); }

    /** Shows a Marketing Cloud push and files it in the inbox when it is an inbox message. */
    public boolean handleMessage(RemoteMessage message) {
        if (!isPushEnabled() || !isMarketingCloudPush(message)) return false;
        Map<String, String> data = message.getData();
        Map<String, String> custom = new HashMap<>();
        for (Map.Entry<String, String> e : data.entrySet()) {
            if (!e.getKey().startsWith("_") && !"title".equals(e.getKey()) && !"alert".equals(e.getKey())) {
                custom.put(e.getKey(), e.getValue());
            }
        }
        String id = data.get("_m");
        if ("1".equals(data.get("_x")) || data.containsKey("_inbox")) {
            inbox.add(new InboxMessage(id, data.get("alert"), data.get("_od"), new Date(), custom));
        }
        return notifications.show(new NotificationMessage(id, data.get("title"), data.get("alert"), data.get("_od"), custom));
    }
}
