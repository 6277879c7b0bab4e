/*
 * Feeds message maps to McmNotificationPublisher.onMessageReceived and checks the notification
 * state kept in AppContainer and in the "mo2o_config" shared preferences. Before each test the
 * container holds the id "old" with a notification pending, so any change shows that a message was
 * accepted.
 */
package app.push

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.AppContainer

@RunWith(RobolectricTestRunner::class)
class McmNotificationPublisherTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The assertions read the state through this container instance.
     */
    private val container = AppContainer.getInstance(app)

    @Before
    fun pendingNotification() {
        container.lastNotificationId = "old"
        container.isNotificationPending = true
    }

    @Test
    fun messageWithIdBecomesTheTrackedNotification() {
        // The "data.n" entry gives the id "42", which replaces notificationId, clears the pending
        // flag and is saved under "notification_id".
        McmNotificationPublisher(app).onMessageReceived(mapOf("message" to "Hello", "data.n" to "42"))

        assertEquals("42", container.notificationId)
        assertFalse(container.isNotificationPending)
        assertEquals("42", app.getSharedPreferences("mo2o_config", Context.MODE_PRIVATE).getString("notification_id", null))
    }

    @Test
    fun messageWithoutTextUrlOrLinkIsDropped() {
        // A message with only a title has no text, URL or link, so the earlier id and pending flag
        // stay as they were.
        McmNotificationPublisher(app).onMessageReceived(mapOf("title" to "Only a title", "data.n" to "43"))

        assertEquals("old", container.notificationId)
        assertTrue(container.isNotificationPending)
    }
}
