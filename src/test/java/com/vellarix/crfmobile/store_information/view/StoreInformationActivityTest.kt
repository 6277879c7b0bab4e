package com.vellarix.crfmobile.store_information.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.hours.StoreHoursDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.vellarix.crfmobile.R
import app.mall.ui.MallListAdapter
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
import testsupport.Finger
import testsupport.firstRow
import testsupport.storeSearch
import testsupport.stores
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor
import java.time.Duration

/**
 * The store information as the home's store page opens it: the store chosen in the store search
 * (a typed city lists the backend's shops),
 * its name tapped on the page: its address and phone; its holiday link opens the holiday calendar
 * (StoreHoursDialog) with the backend's days of the store's month: closed and open days each in their look.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class StoreInformationActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForText(text: String) = waitFor {
        compose.waitForIdle()
        runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.getOrNull()
    }

    /** [text] shown in [screen]'s window, brought on screen: the customer reads it there. */
    private fun seenText(screen: android.app.Activity, text: String) {
        Finger.onScreen(waitForText(text).fetchSemanticsNode(), screen.window.decorView)
    }

    @Test
    fun theStorePagesStoreOpensItsInformation() {
        for (path in listOf("GET/md-malls-v1/malls", "GET/md-malls-v1/anonymous/malls")) launch.answer(path, """{"_embedded":{"mallResources":[
            {"mallId":"M1","mallType":"HYPERMARKET","name":"Hiper Norte","address":"Calle Mayor 1","city":"Madrid","postalCode":"28001",
             "phone":"910000000","timetable":"L-S 9:00-22:00"},
            {"mallId":"M2","mallType":"SUPERMARKET","name":"Super Alta","address":"Calle Alta 2","city":"Madrid","postalCode":"28002"}]}}""")
        // December (12) is never before the current month; another store's row is ignored.
        launch.answer("GET/md-profileClientApp-v1/profileClient/schedules", """{"meses":[{"numeromes":"12","nombremes":"diciembre","diastienda":[
                 {"sap":"OTHER","d1":"AF"},
                 {"sap":"M1","d1":"C","d2":"AF","d3":"M"}]}]}""")
        val home = launch.signedIn().withClient().home()

        // No store yet: the store page's search, where the customer chooses Hiper Norte.
        val page = home.findViewById<View>(R.id.home_compose_content)
        clickText(page, "Find a store")
        val shops = storeSearch(home).stores
        val listed = waitFor { (shops.adapter as? MallListAdapter)?.takeIf { it.itemCount == 2 } }
        // The typed city is searched and its shops listed.
        assertTrue(launch.backend.log.toString(), launch.backend.log.any { "/md-malls-v1/malls?" in it && "city=Madrid&" in it })
        assertEquals(listOf("Hiper Norte", "Super Alta"), (0 until listed.itemCount).map { listed.getMall(it).name })
        Finger.tap(shops.firstRow())

        // The store page names the store; its tap opens the store's information.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor {
            compose.waitForIdle()
            composeRoot(page)!!.measureAndLayoutForTest()
            composeRoot(page)!!.semanticsOwner.unmergedRootSemanticsNode.texts().takeIf { "Hiper Norte" in it }
        }
        clickText(page, "Hiper Norte")
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(StoreInformationActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(StoreInformationActivity::class.java, started).setup().get()
        seenText(activity, "910000000")
        seenText(activity, "Calle Mayor 1")

        val link = "See holiday opening hours"
        // The information's list (the home's page behind it scrolls too).
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("910000000", substring = true)))
            .performScrollToNode(hasText(link))
        clickText(activity.window.decorView, link)
        val dialog = waitFor {
            compose.waitForIdle()
            (activity.supportFragmentManager.findFragmentByTag("StoreHoursDialog") as StoreHoursDialog?)?.takeIf { it.view != null }
        }
        val root = dialog.requireView()
        assertTrue(dialog.binding.calendar.isShown)
        assertEquals("1", root.findViewById<TextView>(R.id.close_datetextview).text.toString())
        assertEquals(listOf("2", "3"), root.textsWithId(R.id.open_datetextview))
        assertTrue(launch.backend.log.any { it.startsWith("GET /md-profileClientApp-v1/profileClient/schedules") })
        activity.finish()
    }

    private fun View.textsWithId(id: Int): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == id && v is TextView) found += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
