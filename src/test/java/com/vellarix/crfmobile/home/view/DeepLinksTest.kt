package com.vellarix.crfmobile.home.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppLaunch

/** Links and pushes, signed in: each opens the screen its code names once the home opens. */
@RunWith(AndroidJUnit4::class)
class DeepLinksTest {

    private val launch = AppLaunch().signedIn()

    @After
    fun close() = launch.close()

    private fun home(intent: Intent): ActivityController<HomeActivity> {
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    private fun HomeActivity.destination() = navHostFragment.navController.currentDestination?.id

    /** The first activity of [className] this one started (or null). */
    private fun HomeActivity.startedIntent(className: String): Intent? =
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == className }

    private fun HomeActivity.started(className: String): String? = startedIntent(className)?.component?.className

    @Test
    fun aWebLinkOpensItsScreenFromTheHome() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/app?mk_type=CUPONES"))

        val home = home(launch.launch(link)).get()

        assertEquals(CouponListActivity::class.java.name, home.started(CouponListActivity::class.java.name))
    }

    @Test
    fun aWebLinkToTheClubOpensTheClubTab() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/app?mk_type=CLUB"))
        val home = home(launch.launch(link))

        // The navigator asks the home (on top) for its Club section.
        home.newIntent(home.get().startedIntent(HomeActivity::class.java.name)!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragmentClubRedisign, home.get().destination())
    }

    @Test
    fun aShortcutLinkOpensTheScreenTheHomeIsToldOf() {
        val link = Intent(launch.app, DeepLinkActivity::class.java).setData(Uri.parse("c4app://shortcut:TARJETAS"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        val home = home(shadowOf(deepLink).nextStartedActivity).get()

        assertEquals(WalletActivity::class.java.name, home.started(WalletActivity::class.java.name))
    }

    @Test
    fun aWebLinkToTheGamesOpensTheClubsGames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.retailer.example/app?mk_type=VIDEOJUEGO"))
        val home = home(launch.launch(link))

        home.newIntent(home.get().startedIntent(HomeActivity::class.java.name)!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.clubGamesFragment, home.get().destination())
    }

    @Test
    fun aPushWithoutALinkGoesOnToItsRouting() {
        val push = Intent(launch.app, LaunchActivity::class.java).putExtra("MK_TYPE", "VIDEOJUEGO")
        val routing = launch.launch(push)
        assertEquals(DeepLinkActivity::class.java.name, routing.component?.className)

        // The push has no data URI: the routing asks for a dynamic link instead of failing on it.
        Robolectric.buildActivity(DeepLinkActivity::class.java, routing).setup()
    }
}
