package com.vellarix.crfmobile.shop_detail.view

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.firstRow
import testsupport.storeSearch
import testsupport.stores
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor

/**
 * A shop's detail as the customer opens it: the bottom bar's Buy, the gas stations' search (this
 * host has no location), a city searched, the shop's row. The shop's data is shown, and its star
 * makes it the favourite (or, for the favourite itself, removes it) on the backend.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class ShopDetailActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()
    private val opened = mutableListOf<android.app.Activity>()

    @After
    fun tearDown() {
        opened.forEach { it.finish() }
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the detail of [shop] (a mall's JSON) from the station search, for a customer whose favourite shop is [favouriteId]. */
    private fun openDetail(favouriteId: String, shop: String): ShopDetailActivity {
        launch.signedIn()
        launch.answer("GET/md-profileClientApp-v1/profileClient/client", """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","email":"ana@example.com",
              "profileId":"client-1","marketingId":"m1","creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{"favouriteMall":{"mallId":"$favouriteId","name":"Solmar"}},"misDatos":{},"canary":{}}""")
        launch.answer("GET/md-malls-v1/malls", """{"_embedded":{"mallResources":[$shop]}}""")
        launch.answer("POST/md-profileClientApp-v1/profileClient/client/favouriteMall", "\"OK\"")
        val payload = Base64.encodeToString("""{"data.GR":"client-1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
        val home = launch.home().also { opened += it }

        clickText(home.findViewById<View>(R.id.modular_bottom_navigation), "Buy")
        val section = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { opened += it }
        val stations = Robolectric.buildActivity(GasStationDetailActivity::class.java, waitFor { shadowOf(section).nextStartedActivity })
            .setup().get().also { opened += it }
        waitFor {
            compose.waitForIdle()
            runCatching { compose.onNodeWithText("Station search").assertExists() }.getOrNull()
        }
        clickText(stations.window.decorView, "Station search")
        compose.waitForIdle()
        val search = storeSearch(stations).also { opened += it }
        Finger.tap(search.stores.firstRow())

        val started = waitFor { shadowOf(search).nextStartedActivity }
        assertEquals(ShopDetailActivity::class.java.name, started.component?.className)
        val before = ShadowDialog.getLatestDialog()
        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java, started).setup().get().also { opened += it }
        // The customer's favourite comes from the backend's client while the loading dialog shows.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && !it.isShowing } }
        return detail
    }

    /** Taps the star, answers yes in the dialog it opens and returns the favourite shop request sent. */
    private fun confirmStar(activity: ShopDetailActivity): String {
        Finger.tap(activity.findViewById<View>(R.id.shop_favourite_star))
        waitFor { true.takeIf { ShadowDialog.getLatestDialog()?.isShowing == true } }
        Finger.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        return waitFor { launch.backend.log.firstOrNull { it.contains("favouriteMall") } }
    }

    @Test
    fun theShopIsShownAndTheStarMakesItTheFavourite() {
        val activity = openDetail("9", """{"mallId":"7","mallType":"HYPERMARKET","name":"Solmar Centro","address":"Calle Mayor 1",
            "postalCode":"28001","city":"Madrid","phone":"910000000","storeServices":["Parking","Farmacia"],"latitude":40.41,"longitude":-3.70}""")

        assertEquals("Solmar Centro", Finger.seen(activity.findViewById(R.id.shop_favourite_title), "Solmar Centro").text.toString())
        assertEquals("Calle Mayor 1\n28001 Madrid", Finger.seen(activity.findViewById(R.id.shop_detail_address_text), "Calle Mayor 1").text.toString())
        assertEquals("Parking\nFarmacia", Finger.seen(activity.findViewById(R.id.shop_detail_other_services_text), "Farmacia").text.toString())
        val sent = confirmStar(activity)
        assertTrue(sent, sent.startsWith("POST") && sent.contains("-> 200") && sent.contains("\"mallId\":\"7\""))
    }

    /** The favourite shop itself: the turn service closes its services, and the star removes it (no shop sent). */
    @Test
    fun theFavouriteShopsStarRemovesIt() {
        val activity = openDetail("7", """{"mallId":"7","mallType":"HYPERMARKET","name":"Solmar Centro","storeServices":["Parking"],
            "turnomaticActive":true,"latitude":40.41,"longitude":-3.70}""")

        assertEquals("Parking\n" + activity.getString(R.string.shop_services_turn),
            Finger.seen(activity.findViewById(R.id.shop_detail_other_services_text), "Parking").text.toString())
        val sent = confirmStar(activity)
        assertTrue(sent, sent.contains("\"mallId\":\"\""))
    }
}
