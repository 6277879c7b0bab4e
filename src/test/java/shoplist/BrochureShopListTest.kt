/*
 * Exercises the app's shopListRepository, taken from the injected AppComponent, against
 * BackendStandIn. The backend answers from JSON files in a temp directory laid out as method and
 * path, and it logs the requests it receives. One test maps a BrochureOfferDto with toShopList,
 * creates the list, and checks both the parsed reply and the body that was sent. The other
 * installs an OkHttp mockwebserver Dispatcher to check how the status code of a tick becomes true
 * or false.
 */
package shoplist

import app.di.AppComponent
import app.di.BaseApplication
import backend.BackendStandIn
import com.evverel.core.data.datasource.remote.network.response.shoplist.BrochureOfferDto
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shoplist.mapping.toShopList

/**
 * The brochure shopping lists: an offer picked in the brochure viewer becomes a new list of the
 * customer, sent with the list's name, store and the offer as its one product; ticking a product
 * counts as done only when the service answers 204.
 */
@RunWith(RobolectricTestRunner::class)
class BrochureShopListTest {

    /**
     * Each test instance gets its own answer directory, so files written for one test are not
     * served by another backend.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    /**
     * Runs after each test, including one whose assertions failed.
     */
    @After
    fun stopBackend() = backend.shutdown()

    /**
     * A getter, so the repository is looked up from the application's component on every use.
     */
    private val repository
        get() = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).shopListRepository()

    @Test
    fun anOfferFromTheViewerIsSentAsANewListWithThatOffer() {
        // The path POST/md-shoppingList-v1/users/GR1/lists.json is the create call for customer
        // GR1; the reply's idList L9 and its one product are what the created list is checked
        // against.
        File(dir, "POST/md-shoppingList-v1/users/GR1/lists.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"idGoldenRecord":"GR1","idShoppingList":"S9","idList":"L9","shoppingListName":"Folleto Navidad",
                "storeId":"005","products":[{"text":"Turrón 2x1","ref":"OF7","quantity":1}],"default_list":false}""")
        backend.start()
        // The offer's brochure id, page number and article refs are what the sent list and product
        // are expected to carry.
        val offer = Gson().fromJson("""{"brochure_description":"Folleto Navidad","brochure_id":"R2","brochure_page_number":3,
            "brochure_store":"005","offer_description":"Turrón 2x1","offer_id":"OF7","articleRefs":["A1"]}""",
            BrochureOfferDto::class.java)

        // getOrThrow turns a failed create into this test's failure, with its cause.
        val created = runBlocking { repository.createShoppingList("GR1", offer.toShopList()) }.getOrThrow()

        assertEquals(listOf("L9", "Folleto Navidad", "Turrón 2x1"),
            listOf(created.listId, created.shoppingListName, created.products.single().text))
        // Exactly one request is logged here, and its JSON body is the text after " body=".
        val sent = JsonParser.parseString(backend.log.single().substringAfter(" body=")).asJsonObject
        assertEquals("Folleto Navidad", sent["shoppingListName"].asString)
        // The sent idShoppingList is the brochure id R2, not the L9 that the reply assigns.
        assertEquals("R2", sent["idShoppingList"].asString)
        assertEquals("005", sent["storeId"].asString)
        assertEquals(false, sent["default_list"].asBoolean)
        val product = sent["products"].asJsonArray.single().asJsonObject
        // The fields compare as strings. quantity 1 comes from the mapping, since the offer
        // carries no quantity; page 3 comes from brochure_page_number; A1 is the single article
        // ref.
        assertEquals(listOf("OF7", "Turrón 2x1", "1", "3", "A1"), listOf(product["ref"].asString, product["text"].asString,
            product["quantity"].asString, product["renmebexPage"].asString, product["articleRef"].asJsonArray.single().asString))
    }

    @Test
    fun tickingAProductIsDoneOnlyWhenTheServiceAnswersNoContent() {
        // Only a PUT to the check path of list L9 and product OF7 answers 204; every other request
        // gets 200 with an empty JSON object.
        BackendStandIn.serve(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "PUT" && request.path!!.endsWith("/lists/L9/products/OF7/check")) MockResponse().setResponseCode(204)
                else MockResponse().setResponseCode(200).setBody("{}")
        })

        // The 200 answer for OF8 must give a successful false, not a failure.
        assertEquals(true, runBlocking { repository.checkShoppingListItem("GR1", "L9", "OF7") }.getOrThrow())
        assertEquals(false, runBlocking { repository.checkShoppingListItem("GR1", "L9", "OF8") }.getOrThrow())
    }
}
