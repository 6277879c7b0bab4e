package com.vellarix.crfmobile.gas_station_detail.view

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendStandIn
import com.vellarix.crfmobile.model.malls.Mall
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The gas station detail opened for a chosen station: its name and its priced fuels from the backend. */
@RunWith(AndroidJUnit4::class)
class GasStationDetailActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @After
    fun stopBackend() = backend.shutdown()

    private fun answer(path: String, json: String) =
        File(answers, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun waitForText(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun theChosenStationShowsItsNameAndPrices() {
        for (prefix in listOf("md-refuelling-v1/refueling", "md-refuelling-v1/refueling/anonymous")) {
            answer("GET/$prefix/fuelstation/M1", """{"fuelstationId":"E1","totalPumps":6}""")
            answer("GET/$prefix/fuelstation/E1", """{"totalPumps":6,"fuelTypes":{"fuelTypesPrices":[
                {"fuelType":"GASOLINA_95","fuelTypePrice":1.5,"fuelTypePriceDiscount":1.4349}]}}""")
        }
        backend.start()

        Robolectric.buildActivity(GasStationDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GasStationDetailActivity::class.java)
                .putExtra("selectedMall", Mall(mallId = "M1", name = "EESS Norte"))).setup()

        waitForText("EESS Norte")
        waitForText("1,500€/L")
    }
}
