package com.evverel.sfc

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.quota.PaymentMethod
import backend.BackendStandIn
import com.evverel.sfc.navigation.MovementListDirections
import com.evverel.sfc.navigation.ReceiptListDirections
import com.vellarix.crfmobile.base.application.MainApplication
import globalposition.MainActivityContract
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The financial screens outside the SFC module (app.cardpin, app.financing) on their NavGraph destinations. */
@RunWith(AndroidJUnit4::class)
class FinancialScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun aCompletedFinancingShowsItsAmount() {
        open(bundleOf("DESTINATION" to "financing_completed_screen", "FINANCING_TYPE_KEY" to "success",
            "FINANCING_AMOUNT_KEY" to "350,00 €"))

        compose.onNodeWithText("Your financing of 350,00 € is ready").assertExists()
        compose.onNodeWithText("You will find it in your card's movements.").assertExists()
    }

    @Test
    fun theReceiptListExplainsHowACreditReceiptIsPaid() {
        open(bundleOf("DESTINATION" to "receipts_info_screen", "TYPE" to "CREDIT"))

        compose.onNodeWithText("Pay in instalments").assertExists()
        compose.onNodeWithText("Change your instalment").assertExists()
        compose.onNodeWithText("Pay in full").assertDoesNotExist()
    }

    @Test
    fun theMonthlyPaymentConditionsShowTheirText() {
        open(bundleOf("DESTINATION" to "change_monthly_payment_conditions_screen",
            "TERMS_AND_CONDITIONS" to "<p>The <b>TAE</b> may change.</p>"))

        compose.onNodeWithText("The TAE may change.", substring = true).assertExists()
    }

    private fun open(extras: android.os.Bundle): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(MainActivityContract().createIntent(app, extras)).also { scenario = it; compose.waitForIdle() }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
