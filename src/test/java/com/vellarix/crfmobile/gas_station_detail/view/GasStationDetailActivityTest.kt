package com.vellarix.crfmobile.gas_station_detail.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity
import extras.ExtraKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The gas stations as the bottom bar's Buy opens them from the home: the home's gas-stations
 * section shows the station screen, which on this host (no location) offers the station search,
 * and its search opens the stations' map and list, where a station tapped opens its detail.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class GasStationDetailActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buyOpensTheGasStationsAndTheirSearch() {
        val home = launch.signedIn().home()

        clickText(home.findViewById<View>(R.id.modular_bottom_navigation), "Buy")
        val section = shadowOf(home).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, section.component?.className)
        // The home with the gas-stations section asked for opens the station screen.
        val sectionHome = Robolectric.buildActivity(HomeActivity::class.java, section).setup().get()
        val stations = waitFor { shadowOf(sectionHome).nextStartedActivity }
        assertEquals(GasStationDetailActivity::class.java.name, stations.component?.className)
        val screen = Robolectric.buildActivity(GasStationDetailActivity::class.java, stations).setup().get()

        waitFor {
            compose.waitForIdle()
            runCatching { compose.onNodeWithText("Station search").assertExists() }.getOrNull()
        }
        clickText(screen.findViewById<View>(android.R.id.content), "Station search")
        compose.waitForIdle()
        val search = waitFor { shadowOf(screen).nextStartedActivity }
        assertEquals(ShopsSearchActivity::class.java.name, search.component?.className)
        assertTrue(search.getBooleanExtra(ExtraKey.IS_USUAL_GAS_STATION_SEARCH.value(), false))
        val searchScreen = Robolectric.buildActivity(ShopsSearchActivity::class.java, search).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Fuel stations", searchScreen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        Finger.seen(searchScreen.findViewById<TextView>(R.id.toolbar_title), "Fuel stations")
        sectionHome.finish()
    }
}
