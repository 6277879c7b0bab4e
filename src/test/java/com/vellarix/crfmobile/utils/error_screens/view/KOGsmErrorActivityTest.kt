package com.vellarix.crfmobile.utils.error_screens.view

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The no-connection screen as a signed-in customer meets it: the connection drops while the home is
 * open; the screen offers the club card kept on the device and the store's Wi-Fi, and closes when
 * the connection is back.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class KOGsmErrorActivityTest {

    private val launch = AppLaunch()

    @After
    fun close() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDroppedConnectionOpensTheOfflineScreenWithTheClubCardAndTheWifi() {
        launch.signedIn().withClient(""""fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}""")
        launch.home()

        // The connection drops: the system tells the app's connectivity receiver.
        val connectivity = launch.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        launch.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val opened = waitFor { generateSequence { shadowOf(launch.app).nextStartedActivity }
            .firstOrNull { it.component?.className == KOGsmErrorActivity::class.java.name } }
        val screen = Robolectric.buildActivity(KOGsmErrorActivity::class.java, opened).setup().get()
        assertEquals(screen.getString(R.string.ko_gsm_title), screen.findViewById<TextView>(R.id.text_title).text.toString())

        // The Wi-Fi is off too: the screen says so.
        Finger.tap(screen.findViewById<ViewGroup>(R.id.button_connect_wifi).getChildAt(0))
        assertEquals(screen.getString(R.string.ko_gsm_connection_not_active), screen.findViewById<TextView>(R.id.text_question).text.toString())

        // The club card opens with the card stored on the device.
        Finger.tap(screen.findViewById<ViewGroup>(R.id.button_club_card).getChildAt(0))
        val card = Robolectric.buildActivity(ClubCardDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        Finger.seen(card.findViewById(R.id.club_card_user_number), "9400000000011")

        // The connection is back: the screen closes.
        launch.online()
        launch.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
