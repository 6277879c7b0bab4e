package com.vellarix.crfmobile.home.view

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.evverel.sfc.feature.HostActivity
import com.google.firebase.messaging.RemoteMessage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.vellarix.crfmobile.notifications.service.NotificationService
import com.vellarix.crfmobile.petsclub.views.PetsClubActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch

/**
 * Links and pushes, signed in: each opens the screen its code names once the home opens; the update
 * code's link on a phone with no app store opens nothing.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class DeepLinksTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun close() = launch.close()

    private fun home(intent: Intent): ActivityController<HomeActivity> {
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    /**
     * What the home opened: the screens it started and its destination; when it asks a home on top
     * for one of its sections (as the app's navigator does), what that section opens.
     */
    private fun ActivityController<HomeActivity>.opened(): List<Any?> {
        var started = generateSequence { shadowOf(get()).nextStartedActivity }.toList()
        started.firstOrNull { it.component?.className == HomeActivity::class.java.name }?.let { section ->
            newIntent(section)
            shadowOf(Looper.getMainLooper()).idle()
            started = generateSequence { shadowOf(get()).nextStartedActivity }.toList()
        }
        return started.map { it.component?.className } + get().navHostFragment.navController.currentDestination?.id
    }

    /** A web link's mk_type, from the launcher: the navigator's own screens and the home's sections. */
    @Test
    fun aWebLinkOpensTheScreenItsTypeNames() {
        val screens = mapOf(
            "CUPONES" to CouponListActivity::class.java.name,
            "TARJETAS" to WalletActivity::class.java.name,
            "FOLLETOS" to CatalogsActivity::class.java.name,
            "MASCOTAS" to PetsClubActivity::class.java.name,
            "PAPELCERO" to MyPreferencesActivity::class.java.name,
            "GASOLINERAS" to GasStationDetailActivity::class.java.name,
            "CLUB" to R.id.fragmentClubRedisign,
            "VIDEOJUEGO" to R.id.clubGamesFragment,
        )
        for ((type, screen) in screens) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/app?mk_type=$type"))
            val home = home(launch.launch(link))

            val opened = home.opened()
            assertTrue("$type opened $opened", screen in opened)
            home.pause().stop().destroy()
        }
    }

    /** The update code's link, from the launcher, on a phone with no app store: the home opens nothing and stays. */
    @Test
    fun theUpdateLinkOnAPhoneWithoutAnAppStoreOpensNothingAndTheAppStays() {
        // Android's own check: an intent no installed app handles cannot be started.
        shadowOf(launch.app).checkActivities(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/app?mk_type=UPDATEAPP"))
        val home = home(launch.launch(link))

        assertEquals(emptyList<Intent>(), generateSequence { shadowOf(home.get()).nextStartedActivity }.toList())
        assertTrue(!home.get().isFinishing)
        home.pause().stop().destroy()
    }

    @Test
    fun aShortcutLinkOpensTheScreenTheHomeIsToldOf() {
        val link = Intent(launch.app, DeepLinkActivity::class.java).setData(Uri.parse("c4app://shortcut:TARJETAS"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        val home = home(shadowOf(deepLink).nextStartedActivity).get()

        assertEquals(WalletActivity::class.java.name, generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == WalletActivity::class.java.name }?.component?.className)
    }

    /**
     * A Marketing Cloud push as Firebase hands it to the app's messaging service: its notification's
     * tap opens the launcher with the push's TYPE and MK_TYPE, which goes on through the link routing
     * to the home's screen for the type.
     */
    @Test
    fun aTappedPushOpensTheScreenItsTypeNames() {
        // The customer has used the app signed in on this device: the launch turned the marketing
        // pushes on, the home stored the client.
        launch.home()
        AppLaunch.waitFor { PreferenceStore.client }
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        val notifications = shadowOf(launch.app.getSystemService(NotificationManager::class.java))
        val screens = mapOf(
            "CUPONES" to CouponListActivity::class.java.name,
            "CLUB" to R.id.fragmentClubRedisign,
            "SFC" to HostActivity::class.java.name,
        )
        for ((type, screen) in screens) {
            val push = Bundle().apply {
                mapOf("_sid" to "SFMC", "_m" to "m-$type", "title" to "News", "alert" to "Open it", "MK_TYPE" to type)
                    .forEach { (k, v) -> putString(k, v) }
            }
            service.onMessageReceived(RemoteMessage(push))
            val tap = notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntent }
                .last { it.getStringExtra("MK_TYPE") == type }
            assertEquals(LaunchActivity::class.java.name, tap.component?.className)

            val routing = launch.launch(tap)
            assertEquals(DeepLinkActivity::class.java.name, routing.component?.className)
            val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, routing).setup().get()
            val home = home(AppLaunch.waitFor { shadowOf(deepLink).nextStartedActivity })

            val opened = home.opened()
            assertTrue("$type opened $opened", screen in opened)
            home.pause().stop().destroy()
        }
    }
}
