package com.vellarix.crfmobile.inbox.view

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import java.util.GregorianCalendar

/**
 * The inbox as a signed-in customer opens it from My account's notifications row: the Marketing
 * Cloud messages the device received, under a separator per month; a tapped message opens its page
 * in the notification web view.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class InboxActivityTest {

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        launch.close()
        // The SDK keeps its inbox for the JVM: the next test starts with none of these messages.
        if (MarketingCloudSdk.isReady()) MarketingCloudSdk.getInstance().inboxMessageManager.let { inbox ->
            inbox.messages.forEach { inbox.deleteMessage(it) }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun myAccountsNotificationsListTheMessagesByMonthAndATappedOneOpensItsPage() {
        // Received by the device (the SDK files them when the app has set it up at its start).
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.inboxMessageManager.add(InboxMessage("1", "March", "https://partner.example/march", GregorianCalendar(2026, 2, 3).time, mapOf("MK_TYPE" to "promo")))
            sdk.inboxMessageManager.add(InboxMessage("2", "May", "https://partner.example/may", GregorianCalendar(2026, 4, 9).time, mapOf("MK_TYPE" to "promo")))
        }
        val account = MyAccountDataActivityTest.openAccount(launch)
        val home = account.requireActivity()
        val row = waitFor { account.binding.myAccountNotificationsLayout.takeIf { it.isShown } }
        // The row opens the inbox once the account's answers are in (a guest's tap is blocked).
        AppLaunch.settled()
        Finger.tap(row)
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(InboxActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(InboxActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.notification_list_recycler_layout)
        Finger.onScreen(list)

        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menu_item_text).visibility)
        Finger.seen(list, "March")
        Finger.seen(list, "May")
        Finger.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.notification_body))
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<NotificationWebViewFragment>().single()
        assertEquals("https://partner.example/may", shadowOf(page.view as WebView).lastLoadedUrl)
        assertEquals(1, MarketingCloudSdk.getInstance().inboxMessageManager.unreadMessageCount)
    }
}
