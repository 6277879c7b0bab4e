package com.vellarix.crfmobile.inbox.view

import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.vellarix.crfmobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.GregorianCalendar

/**
 * The inbox lists the Marketing Cloud messages under a separator per month, and a tapped message
 * opens its page in the notification web view.
 */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {

    @Test
    fun messagesAreListedByMonthAndATappedOneOpensItsPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MarketingCloudSdk.init(context, MarketingCloudConfig.Builder().setApplicationId("app").setAccessToken("token")
            .setInboxEnabled(true).build(context), null)
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        inbox.add(InboxMessage("1", "March", "https://partner.example/march", GregorianCalendar(2026, 2, 3).time, mapOf("MK_TYPE" to "promo")))
        inbox.add(InboxMessage("2", "May", "https://partner.example/may", GregorianCalendar(2026, 4, 9).time, mapOf("MK_TYPE" to "promo")))

        val activity = Robolectric.buildActivity(InboxActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list_recycler_layout)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menu_item_text).visibility)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.notification_body).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<NotificationWebViewFragment>().single()
        assertEquals("https://partner.example/may", shadowOf(page.view as WebView).lastLoadedUrl)
        assertEquals(1, inbox.unreadMessageCount)
    }
}
