package com.vellarix.crfmobile.store_information.view

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.hours.StoreHoursDialog
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The store page's holiday link opens the holiday calendar (StoreHoursDialog) with the backend's
 * days of the store's month: closed, open and half-open days each in their look.
 */
@RunWith(AndroidJUnit4::class)
class StoreHolidayHoursTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() {
        backend.shutdown()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theHolidayLinkShowsTheStoresDaysInTheCalendar() {
        // December (12) is never before the current month; another store's row is ignored.
        File(dir, "GET/md-profileClientApp-v1/profileClient/schedules.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"meses":[{"numeromes":"12","nombremes":"diciembre","diastienda":[
                 {"sap":"OTHER","d1":"AF"},
                 {"sap":"M1","d1":"C","d2":"AF","d3":"M"}]}]}""")
        backend.start()
        val mall = Mall(mallId = "M1", name = "Hiper Norte", address = "Calle Mayor 1", timetable = "L-S 9:00-22:00")
        val activity = Robolectric.buildActivity(StoreInformationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), StoreInformationActivity::class.java)
                .putExtra("selectedMall", mall)).setup().get()

        val link = "Store information see holidays"
        idleUntil { runCatching { compose.onNodeWithText("Calle Mayor 1").assertExists() }.isSuccess }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(link))
        compose.onNodeWithText(link).performClick()
        var dialog: StoreHoursDialog? = null
        idleUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("StoreHoursDialog") as StoreHoursDialog?
            dialog?.view != null
        }

        val root = dialog!!.requireView()
        assertTrue(dialog!!.binding.calendar.isShown)
        assertEquals("1", root.findViewById<TextView>(R.id.close_datetextview).text.toString())
        assertEquals(listOf("2", "3"), root.findViewsWithIds(R.id.open_datetextview))
        assertTrue(backend.log.any { it.startsWith("GET /md-profileClientApp-v1/profileClient/schedules") })
    }

    private fun android.view.View.findViewsWithIds(id: Int): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v.id == id && v is TextView) found += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
