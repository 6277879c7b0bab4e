/*
 * Follows the path from the brochure viewer to the toys letter across three Robolectric
 * activities, each built from the intent the previous screen started. Backend answers are
 * registered on an AppLaunch before the screens open. Every ActivityController is kept in
 * controllers, so close can tear them down in reverse order. idle drains the main looper and then
 * Compose; waitFor repeats that until a condition holds, for data that arrives from background
 * threads.
 */
package com.evverel.renmebex.features.shoplist

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import android.view.View
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.evverel.renmebex.features.toysletter.ToysLetterActivity
import com.evverel.renmebex.features.viewer.ui.ViewerActivity
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.catalogs.view.CatalogsActivityTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.seen
import testsupport.tap

/**
 * The brochure viewer's shopping-lists button (a catalogue opened from the home's catalogues) opens
 * the client's lists from the backend; a toys list's letter button opens the toys letter with that
 * list's toys: the child's name, age and behaviour, the receiver, then the letter that lists them.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class ShopListActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A signed-in client whose preferences carry a favourite mall; the LISTS answer uses the same
     * store id.
     */
    private val launch = AppLaunch().signedIn().withClient(preferences = """{"favouriteMall":{"mallId":"005","name":"Hiper Madrid"}}""")
    private val controllers = ArrayList<ActivityController<*>>()
    private lateinit var window: View

    @After
    fun close() {
        // Reversed, so the last screen opened is destroyed first; idling afterwards runs what the
        // teardown posted before the launch closes.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    @Test
    fun theViewersListsLeadToTheToysLetterWithTheListsToys() {
        // Registered before the viewer opens, so the lists screen finds its answer on the first
        // request; the key joins method and path with no space.
        launch.answer("GET/md-shoppingList-v1/users/client-1/lists", LISTS)
        val opened = CatalogsActivityTest.openCatalogue(launch, controllers, "Juguetes")
        val viewer = Robolectric.buildActivity(ViewerActivity::class.java, opened).also { controllers += it }.setup().get()
        // Taps and visibility checks on every later screen are made against this view.
        window = viewer.window.decorView
        idle()
        compose.onNodeWithContentDescription("My shopping lists").tap(window)
        idle()

        // The button starts ShopListActivity; its intent is read back from the viewer's shadow and
        // used to build the next activity.
        val lists = shadowOf(viewer).nextStartedActivity
        assertEquals(ShopListActivity::class.java.name, lists.component?.className)
        Robolectric.buildActivity(ShopListActivity::class.java, lists).also { controllers += it }.setup()
        // The list's label joins its name with the product count, 2 for the two products in LISTS.
        waitFor { compose.onAllNodesWithText("Carta Reyes (2 prod.)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Carta Reyes (2 prod.)").seen(window)
        compose.onNodeWithText("Toys letter", ignoreCase = true).tap(window)
        idle()

        // The toys letter's intent is taken from the application's shadow, not the lists
        // activity's.
        val letter = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
        assertEquals(ToysLetterActivity::class.java.name, letter.component?.className)
        Robolectric.buildActivity(ToysLetterActivity::class.java, letter).also { controllers += it }.setup()
        idle()
        compose.onNodeWithText("Your name").seen(window).performTextInput("Lucía")
        compose.onNodeWithText("Age").seen(window).performTextInput("7")
        compose.onNodeWithText("Very good").tap(window)
        compose.onNodeWithText("Next", ignoreCase = true).tap(window)
        idle()
        compose.onNodeWithText("Melchor").tap(window)
        compose.onNodeWithText("Next", ignoreCase = true).tap(window)
        idle()

        // The letter lists the toys (the lists screen under it shows them too).
        assertEquals(2, compose.onAllNodesWithText("Muñeca").fetchSemanticsNodes().size)
        assertEquals(2, compose.onAllNodesWithText("Balón").fetchSemanticsNodes().size)
        compose.onNodeWithText("Name Lucía").seen(window)
        // The preview's letter says the age and behaviour given in the form.
        compose.onNodeWithText("I am 7 years old and this year I have been muy bien", substring = true).seen(window)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // 100 rounds 100 ms apart bound the wait at about 10 seconds, plus the time the idling
        // takes.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("Nothing came in 10 s")
    }

    private companion object {
        /**
         * One TOYS list with two products of quantity 1; its name and product texts are what the
         * assertions look for.
         */
        const val LISTS = """[
            {"idGoldenRecord":"client-1","idShoppingList":"S1","idList":"T1","shoppingListName":"Carta Reyes",
             "storeId":"005","storeName":"Hiper Madrid","endDate":"2026-12-31T23:59:59","type":"TOYS",
             "products":[{"text":"Muñeca","ref":"P1","quantity":1},{"text":"Balón","ref":"P2","quantity":1}]}]"""
    }
}
