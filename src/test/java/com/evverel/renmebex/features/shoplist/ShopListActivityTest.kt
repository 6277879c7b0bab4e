package com.evverel.renmebex.features.shoplist

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.evverel.core.domain.model.shoplist.ShopListProduct
import com.evverel.renmebex.features.toysletter.ToysLetterActivity
import com.vellarix.crfmobile.base.application.MainApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The shopping-lists activity, opened as the brochure viewer opens it (the app's navigator for
 * Destination2.ShopList): it shows the customer's lists from the backend, and a toys list's
 * letter button opens the toys letter with that list's products.
 */
@RunWith(AndroidJUnit4::class)
class ShopListActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun theListsShowAndTheToysListOpensTheToysLetter() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if ("${request.method} ${request.path}" == "GET /md-shoppingList-v1/users/GR1/lists")
                    MockResponse().setHeader("Content-Type", "application/json").setBody(LISTS)
                else MockResponse().setResponseCode(404)
        })
        val viewer = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        navigation3.ProductFeatureFactory.createProductCallback()
            .createNavigator(app.navigation2.Destination2.ShopList).navigate(viewer, null)
        val intent = shadowOf(viewer).nextStartedActivity
        Robolectric.buildActivity(ShopListActivity::class.java, intent).setup()

        waitFor { compose.onAllNodesWithText("Carta Reyes (2 prod.)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Toys letter", ignoreCase = true).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
        assertEquals(ToysLetterActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val toys = started.getParcelableArrayListExtra<ShopListProduct>("toys_list")!!
        assertEquals(listOf("Muñeca", "Balón"), toys.map { it.text })
    }

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("Nothing came in 10 s")
    }

    private companion object {
        const val LISTS = """[
            {"idGoldenRecord":"GR1","idShoppingList":"S1","idList":"T1","shoppingListName":"Carta Reyes",
             "storeId":"005","storeName":"Hiper Madrid","endDate":"2026-12-31T23:59:59","type":"TOYS",
             "products":[{"text":"Muñeca","ref":"P1","quantity":1},{"text":"Balón","ref":"P2","quantity":1}]}]"""
    }
}
