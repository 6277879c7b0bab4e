package com.vellarix.crfmobile.club.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.client.Customer
import extras.ExtraKey
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The club's savings page (opened from the club dashboard) sends its advantages card to the club
 * advantages list; a gold customer's special list is titled for their segment.
 */
@RunWith(AndroidJUnit4::class)
class ClubAdvantagesTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent
    private val backend = BackendStandIn(Files.createTempDirectory("backend").toFile())

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        backend.shutdown()
        component.customerRepository().customer = null
    }

    @Test
    fun theSavingsPagesAdvantagesCardOpensTheClubAdvantages() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.openClub()
        val club = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubFragment }
        club.navigateToInfo()
        val saving = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? ClubSavingFragment }

        saving.binding.advantagesLayout.getContent().performClick()

        val started: Intent = shadowOf(home).nextStartedActivity
        assertEquals(BravoTroListActivity::class.java.name, started.component?.className)
        val list = Robolectric.buildActivity(BravoTroListActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.supportFragmentManager.findFragmentById(R.id.content_frame) is ClubAdvantagesFragment)
    }

    @Test
    fun aGoldCustomersSpecialListIsTitledForTheirSegment() {
        component.customerRepository().customer =
            Gson().fromJson("""{"name":"Ana","clientSegmentation":"ORO"}""", Customer::class.java)
        val intent = Intent(app, BravoTroListActivity::class.java)
            .putExtra(ExtraKey.SHOW_CARDS.value(), BravoTroListActivity.ListType.SPECIAL_CLIENT)

        val list = Robolectric.buildActivity(BravoTroListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(list.supportFragmentManager.findFragmentById(R.id.content_frame) is BravoTroListFragment)
        assertEquals(app.getString(R.string.club_telsanor_special_advantages_title),
            list.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Nothing came in 10 s")
    }
}
