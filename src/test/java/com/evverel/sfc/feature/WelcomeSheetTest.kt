package com.evverel.sfc.feature

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.evverel.sfc.MainActivity
import com.evverel.sfc.R
import com.evverel.sfc.feature.publiclanding.WelcomeBottomSheetDialog
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The financial host's welcome sheet: it asks for the financial permission through the section's Compose host. */
@RunWith(AndroidJUnit4::class)
class WelcomeSheetTest {

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    @Test
    fun theWelcomeSheetAsksForTheFinancialPermission() {
        val scenario = ActivityScenario.launch(HostActivity::class.java)
        val sheet = WelcomeBottomSheetDialog()
        scenario.onActivity { sheet.show(it.supportFragmentManager, "welcome") }
        // The view exists only once the posted show transaction has run; calling requireView
        // before then would throw.
        waitFor { sheet.view }

        scenario.onActivity { sheet.requireView().findViewById<View>(R.id.sfcWelcomePermissionButton).performClick() }
        scenario.onActivity { activity ->
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MainActivity::class.java.name, asked.intent.component?.className)
            // The request names the destination through the DESTINATION extra.
            assertEquals("first_financial_permission", asked.intent.getStringExtra("DESTINATION"))
            // Declined: the sheet only closes.
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        }
        // The probe gives true once the sheet is removed and null while it is still added, so
        // waitFor keeps polling until the sheet has closed.
        waitFor { sheet.isAdded.not().takeIf { it } }
    }

    /** Fragment transactions and results are posted to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T {
        // 100 rounds of 100 ms give about ten seconds, and one last probe follows before the
        // failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
