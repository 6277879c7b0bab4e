/*
 * Feeds NotificationService.onMessageReceived RemoteMessages built from string bundles and checks
 * what the service leaves behind. It looks at the notifications posted to the NotificationManager,
 * read from its Robolectric shadow by notification id, and at the intents wrapped in their content
 * PendingIntents. It also checks activities started on the shadow application and the analytics
 * value kept in PreferenceStore. The service is built and created through Robolectric once per
 * test instance, and each test sends one message whose TYPE entry picks the branch under test.
 */
package com.vellarix.crfmobile.notifications.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PaymentConfirmation
import com.vellarix.crfmobile.store.views.TurnServiceActivity
import com.vellarix.crfmobile.ticket.view.PaymentConfirmationActivity
import com.vellarix.crfmobile.ticket.view.TicketActivity
import extras.ExtraKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The push service as Firebase hands it a message: the notification it posts and where its tap leads. */
@RunWith(AndroidJUnit4::class)
class NotificationServiceTest {

    /**
     * The service that Robolectric builds runs in this same application, so its posted
     * notifications and started activities show up on this context's shadows.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val service = Robolectric.buildService(NotificationService::class.java).create().get()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Each pair becomes a string entry of the bundle that RemoteMessage reads its data and
     * notification keys from; a repeated key keeps its last value, since Bundle.putString
     * overwrites.
     */
    private fun message(vararg entries: Pair<String, String>) =
        RemoteMessage(Bundle().apply { entries.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun aTicketPushIsShownWithItsTextAndItsTapOpensTheTicket() {
        // Title and body travel under the gcm.n. keys, while TYPE, TEXTID and MK_ANALITICA are
        // plain data entries.
        service.onMessageReceived(message("TYPE" to "PAY_CLOSE_TICKET", "TEXTID" to "T-77", "MK_ANALITICA" to "ticket_push",
            "gcm.n.e" to "1", "gcm.n.title" to "Tu ticket", "gcm.n.body" to "Ya puedes verlo"))

        val shown = notifications.getNotification(0)
        assertEquals("Tu ticket", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ya puedes verlo", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent the PendingIntent wraps, so the tap's target class and extras
        // are checked without firing it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(TicketActivity::class.java.name, tap.component?.className)
        assertEquals("T-77", tap.getStringExtra(ExtraKey.TICKET_ID.value()))
        // The MK_ANALITICA value must end up stored in the PreferenceStore singleton.
        assertEquals("ticket_push", PreferenceStore.instance.getMKAnalitica())
    }

    @Test
    fun aTurnUpdateShowsThePeopleAheadAndItsTapOpensTheMallsTurns() {
        // Only this test grants POST_NOTIFICATIONS to the application before the message arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        service.onMessageReceived(message("TYPE" to "TURN_UPDATE", "REMAIN" to "3", "SERVICE" to "Charcuteria", "MALLID" to "0042"))

        // The turn notification is expected under id 101 and carries a custom content view rather
        // than title and text extras.
        val shown = notifications.getNotification(101)
        // Applying the RemoteViews inflates the custom layout into a throwaway FrameLayout parent
        // so its TextViews can be read: REMAIN "3" must land in remaining_persons and SERVICE in
        // service_name_notification.
        val view = shown.contentView.apply(app, FrameLayout(app))
        assertEquals("3", view.findViewById<TextView>(R.id.remaining_persons).text.toString())
        assertEquals("Charcuteria", view.findViewById<TextView>(R.id.service_name_notification).text.toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(TurnServiceActivity::class.java.name, tap.component?.className)
        assertEquals("0042", tap.getStringExtra(ExtraKey.TURN_MALL_ID.value()))
    }

    @Test
    fun aPaymentConfirmationOpensItsScreenAtOnceWithTheNotificationsText() {
        service.onMessageReceived(message("TYPE" to "PAY_CLOSE_CONFIRMATION", "MALLNAME" to "Hiper Norte",
            "gcm.notification.title" to "Pago realizado", "gcm.notification.body" to "Gracias por tu compra"))

        // nextStartedActivity returns and removes the next activity start recorded on the
        // application, so this checks that the service opened the screen directly, not only
        // through a notification.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, started.component?.className)
        val confirmation = started.getParcelableExtra<PaymentConfirmation>(ExtraKey.PAYMENT_CONFIRMATION.value())!!
        assertEquals("Pago realizado", confirmation.title)
        assertEquals("Gracias por tu compra", confirmation.message)
    }

    /** Android blocks the screen's start while the app is in the background: the notification still opens it. */
    @Test
    fun aPaymentConfirmationIsAlsoNotifiedAndItsTapOpensItsScreen() {
        // The same message as the test above; here the notification posted under id 2 is checked,
        // and its tap must carry a PaymentConfirmation whose mallName comes from MALLNAME.
        service.onMessageReceived(message("TYPE" to "PAY_CLOSE_CONFIRMATION", "MALLNAME" to "Hiper Norte",
            "gcm.notification.title" to "Pago realizado", "gcm.notification.body" to "Gracias por tu compra"))

        val shown = notifications.getNotification(2)
        assertEquals("Pago realizado", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(PaymentConfirmationActivity::class.java.name, tap.component?.className)
        assertEquals("Hiper Norte", tap.getParcelableExtra<PaymentConfirmation>(ExtraKey.PAYMENT_CONFIRMATION.value())!!.mallName)
    }

    @Test
    fun aPaymentConfirmationWithoutNotificationTextStillOpensItsScreen() {
        // No notification keys at all: the screen must still start, carrying the mall name from
        // the data entries.
        service.onMessageReceived(message("TYPE" to "PAY_CLOSE_CONFIRMATION", "MALLNAME" to "Hiper Norte"))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, started.component?.className)
        val confirmation = started.getParcelableExtra<PaymentConfirmation>(ExtraKey.PAYMENT_CONFIRMATION.value())!!
        assertEquals("Hiper Norte", confirmation.mallName)
    }
}
