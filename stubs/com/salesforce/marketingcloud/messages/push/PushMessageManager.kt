// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.Date

class PushMessageManager(
    context: Context,
    private val notifications: NotificationManager,
    private val inbox: InboxMessageManager
) {
    private val prefs = context.getSharedPreferences("mcsdk_push", Context.MODE_PRIVATE)

    fun enablePush() = prefs.edit().putBoolean("push_enabled", true).apply()

    fun disablePush() = prefs.edit().putBoolean("push_enabled", false).apply()

    fun isPushEnabled(): Boolean = prefs.getBoolean("push_enabled", true)

    /** Shows a Marketing Cloud push and files it in the inbox when it is an inbox message. */
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isPushEnabled() || !isMarketingCloudPush(message)) return false
        val data = message.data
        val custom = data.filterKeys { !it.startsWith("_") && it != "title" && it != "alert" }
        val id = data["_m"]
        if (data["_x"] == "1" || data.containsKey("_inbox")) {
            inbox.add(InboxMessage(id, data["alert"], data["_od"], Date(), custom))
        }
        return notifications.show(NotificationMessage(id, data["title"], data["alert"], data["_od"], custom))
    }

    companion object {
        /** Marketing Cloud pushes carry the sender id "SFMC" under "_sid". */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage?): Boolean = message != null && message.data["_sid"] == "SFMC"
    }
}
