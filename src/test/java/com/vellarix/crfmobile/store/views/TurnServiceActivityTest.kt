package com.vellarix.crfmobile.store.views

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vellarix.crfmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.firstRow
import testsupport.storeSearch
import testsupport.stores
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor

/**
 * The turn service as the home's store page opens it: the store chosen in the store search offers
 * its turns, the "request turn" shortcut hands that store on, its services and turns come from the
 * backend, a turn is taken there and a held turn is cancelled (the service then shows it cancelled).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class TurnServiceActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PIDE_TURNO_ACTIVO" to false))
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
    fun theStorePagesTurnShortcutShowsTheChosenStoresTurnsAndTakesOne() {
        // The store search asks with the session it has (the anonymous path while the launch's
        // session carries no client claims).
        for (path in listOf("GET/md-malls-v1/malls", "GET/md-malls-v1/anonymous/malls")) launch.answer(path, """{"_embedded":{"mallResources":[
            {"mallId":"M1","mallType":"HYPERMARKET","name":"Hiper Norte","city":"Madrid","postalCode":"28001","turnomaticActive":true}]}}""")
        launch.answer("GET/md-turn-v1/malls/M1/services", """{"status":"OK","getServicesByMallOut":[
            {"serviceId":"S1","urlIconANDROID":"","serviceName":"Charcuteria","currentTurn":"A05","youTurn":"A07","turnsOnQueue":"2"},
            {"serviceId":"S2","urlIconANDROID":"","serviceName":"Pescaderia","currentTurn":"B10","youTurn":"","turnsOnQueue":"4"}]}""")
        launch.answer("GET/md-turn-v1/malls/M1/services/S2/turn", "{}")
        launch.answer("DELETE/md-turn-v1/malls/M1/services/S1/turn", "{}")
        val home = launch.signedIn().home()
        // The turn service is on in the remote config (set over the defaults the launch gave it).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PIDE_TURNO_ACTIVO" to true))

        // No store yet: the store page's search, where the customer chooses Hiper Norte.
        val page = home.findViewById<View>(R.id.home_compose_content)
        clickText(page, "Find a store")
        Finger.tap(storeSearch(home).stores.firstRow())

        // The store's page offers its turns; the shortcut opens the turn service for that store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor {
            // The page redraws on the compose clock, which the rule advances.
            compose.waitForIdle()
            composeRoot(page)!!.measureAndLayoutForTest()
            composeRoot(page)!!.semanticsOwner.unmergedRootSemanticsNode.texts().takeIf { "Take a turn" in it }
        }
        clickText(page, "Take a turn")
        val turns = shadowOf(home).nextStartedActivity
        assertEquals(TurnServiceActivity::class.java.name, turns.component?.className)
        val service = Robolectric.buildActivity(TurnServiceActivity::class.java, turns).setup().get()

        // The store's held turn A07 waits behind A05; a turn is taken at Pescaderia, which has none.
        seenText(service, "Yours\nA07")
        seenText(service, "Now\nA05")
        clickText(service.window.decorView, "Take a turn")
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /md-turn-v1/malls/M1/services/S2/turn?clientId=client-1") } }
        assertTrue(launch.backend.log.toString(), launch.backend.log.any { it.startsWith("GET /md-turn-v1/malls/M1/services?clientId=client-1") })

        // The held turn is cancelled.
        waitForText("Cancel my turn")
        clickText(service.window.decorView, "Cancel my turn")
        waitFor { launch.backend.log.firstOrNull { it.startsWith("DELETE /md-turn-v1/malls/M1/services/S1/turn?clientId=client-1") } }
        seenText(service, "Your turn was cancelled")
    }
}
