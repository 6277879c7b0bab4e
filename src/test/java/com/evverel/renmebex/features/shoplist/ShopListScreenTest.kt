/*
 * Drives ShopListScreen in a bare ComponentActivity against an HTTP dispatcher that answers three
 * requests and logs each one as method, path and body. The account id GR1 is put into secure
 * storage before the view model is made, and the dispatcher only answers paths that carry it. The
 * test loads the lists, deletes the second brochure product and adds a product to the manual list,
 * waiting on the main looper and Compose between steps. It then checks the product sent in the
 * POST and that the requests came as GET, DELETE, POST.
 */
package com.evverel.renmebex.features.shoplist

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.vellarix.crfmobile.base.application.MainApplication
import java.util.Collections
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
 * The shopping-lists screen: the customer's lists come from the backend (the manual list kept
 * apart under "Add"), a product is taken off a list once the sheet confirms it, and a typed product
 * goes to the backend as the manual list's next product.
 */
@RunWith(AndroidJUnit4::class)
class ShopListScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Synchronized because the dispatcher records from the server's own threads while the test
     * thread reads the list.
     */
    private val requests = Collections.synchronizedList(ArrayList<String>())

    @After
    fun stopBackend() = BackendStandIn.stopServing()

    @Test
    fun theListsComeFromTheBackendAndTheirProductsAreRemovedAndAdded() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        component.getSecureStorage().putString("ACCOUNT_REGISTRATION", "GR1")
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A request without a body is logged as method and path alone; otherwise the body
                // follows after a space, which the final checks split on.
                val body = request.body.readUtf8()
                requests.add("${request.method} ${request.path}" + if (body.isNotEmpty()) " $body" else "")
                // Routing ignores the body; any other method or path gets a 404.
                return when ("${request.method} ${request.path}") {
                    "GET /md-shoppingList-v1/users/GR1/lists" -> json(LISTS)
                    "DELETE /md-shoppingList-v1/users/GR1/lists/L1/products/P2" -> MockResponse().setResponseCode(204)
                    "POST /md-shoppingList-v1/users/GR1/lists" -> json(MANUAL_AFTER_ADD)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = component.shopListViewModel()
        // The three navigation callbacks do nothing here.
        activity.setContent { ShopListScreen(viewModel, {}, {}, {}) }

        waitFor { exists("Folleto Navidad (2 prod.)") }
        compose.onNodeWithText("Polvorones").assertExists()
        compose.onNodeWithText("Hiper Madrid").assertExists()

        // Index 1 is the second product's button, Polvorones in LISTS, whose ref P2 is the one the
        // DELETE route answers.
        compose.onAllNodesWithText("Eliminar")[1].performClick()
        waitFor { exists("DELETE") }
        // The removal is confirmed from the sheet, after which Polvorones disappears and the
        // list's count drops from 2 to 1.
        compose.onNodeWithText("DELETE").performClick()
        waitFor { !exists("Polvorones") }
        compose.onNodeWithText("Folleto Navidad (1 prod.)").assertExists()
        compose.onNodeWithText("Turrón").assertExists()

        // Add opens the manual list kept apart from the others; its existing product Leche comes
        // from the same GET.
        compose.onNodeWithText("Add").performClick()
        waitFor { exists("Leche") }
        compose.onNodeWithText("Escribe el producto").performTextInput("Pan")
        compose.onNodeWithText("Añadir").performClick()
        waitFor { exists("Pan") }

        val added = requests.single { it.startsWith("POST ") }
        // The POST body's products array must hold just the new product, or single fails; its ref
        // is 2, one past the manual list's existing ref 1.
        val product = JsonParser.parseString(added.substringAfter("/lists ")).asJsonObject["products"].asJsonArray.single().asJsonObject
        assertEquals(listOf("Pan", "2"), listOf(product["text"].asString, product["ref"].asString))
        assertEquals(listOf("GET", "DELETE", "POST"), requests.map { it.substringBefore(' ') })
    }

    private fun json(body: String) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)

    private fun exists(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The view model's calls run on background threads and post their states to the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 tries 100 ms apart, about 10 seconds.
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
            {"idGoldenRecord":"GR1","idShoppingList":"S1","idList":"L1","shoppingListName":"Folleto Navidad",
             "storeId":"005","storeName":"Hiper Madrid","endDate":"2026-12-31T23:59:59","type":"BROCHURE",
             "products":[{"text":"Turrón","ref":"P1","quantity":1},{"text":"Polvorones","ref":"P2","quantity":1}]},
            {"idGoldenRecord":"GR1","idShoppingList":"S2","idList":"M1","shoppingListName":"Mi lista","type":"MANUAL",
             "products":[{"text":"Leche","ref":"1","quantity":1}]}]"""
        const val MANUAL_AFTER_ADD = """{"idGoldenRecord":"GR1","idShoppingList":"S2","idList":"M1","shoppingListName":"Mi lista",
            "type":"MANUAL","products":[{"text":"Leche","ref":"1","quantity":1},{"text":"Pan","ref":"2","quantity":1}]}"""
    }
}
