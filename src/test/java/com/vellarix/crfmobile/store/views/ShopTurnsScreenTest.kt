package com.vellarix.crfmobile.store.views

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.vellarix.crfmobile.base.application.MainApplication
import extras.ExtraKey
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The turn service of a store: its services with their queues and the customer's turns; a turn is
 * taken at a service with none, and a held turn is cancelled (the service then shows it cancelled).
 */
@RunWith(AndroidJUnit4::class)
class ShopTurnsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)
    private val component get() = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent

    @After
    fun tearDown() {
        backend.shutdown()
        component.getSecureStorage().remove("ACCOUNT_REGISTRATION")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answer(method: String, path: String, json: String) =
        File(dir, "$method$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun waitFor(text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (runCatching { compose.onNodeWithText(text, substring = true).assertExists() }.isSuccess) return
            Thread.sleep(100)
        }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    private fun waitForRequest(request: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (backend.log.any { it.startsWith(request) }) return
            Thread.sleep(100)
        }
        assertTrue(backend.log.toString(), backend.log.any { it.startsWith(request) })
    }

    @Test
    fun theStoresServicesShowTheirQueuesAndTurnsAreTakenAndCancelled() {
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "C1")
        answer("GET", "/md-turn-v1/malls/M1/services", """{"status":"OK","getServicesByMallOut":[
            {"serviceId":"S1","urlIconANDROID":"","serviceName":"Charcuteria","currentTurn":"A05","youTurn":"A07","turnsOnQueue":"2"},
            {"serviceId":"S2","urlIconANDROID":"","serviceName":"Pescaderia","currentTurn":"B10","youTurn":"","turnsOnQueue":"4"}]}""")
        answer("GET", "/md-turn-v1/malls/M1/services/S2/turn", """{}""")
        answer("DELETE", "/md-turn-v1/malls/M1/services/S1/turn", """{}""")
        backend.start()

        Robolectric.buildActivity(TurnServiceActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), TurnServiceActivity::class.java)
                .putExtra(ExtraKey.TURN_MALL_ID.value(), "M1")).setup()

        // The held turn A07 waits behind A05; Pescaderia has no turn of the customer's.
        waitFor("Shop your turnA07")
        waitFor("Shop turn ofA05")
        assertTrue(backend.log.any { it.startsWith("GET /md-turn-v1/malls/M1/services?clientId=C1") })

        compose.onNodeWithText("Shop turn").performClick()
        waitForRequest("GET /md-turn-v1/malls/M1/services/S2/turn?clientId=C1")

        waitFor("Shop services cancel")
        compose.onNodeWithText("Shop services cancel").performClick()
        waitForRequest("DELETE /md-turn-v1/malls/M1/services/S1/turn?clientId=C1")
        waitFor("Shop its your turn canceled")
    }
}
