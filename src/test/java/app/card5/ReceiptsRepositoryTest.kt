/*
 * Points the receipts API at a mock web server through the local server rule, asks the repository
 * for page 2 of a card's receipts with a date filter, and checks both the parsed page and the
 * recorded request. The card id goes in the path and the page in the query. The filter dates, line
 * type and device go in the JSON body.
 */
package app.card5

import app.card2.CreditType
import app.card2.Filter
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.google.gson.JsonParser
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.LocalServer

/**
 * A filtered receipts page is a POST whose JSON body carries the filter as the repository builds
 * it (from-date as startDate, to-date as endDate), and its answer is read into the receipts page.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptsRepositoryTest {

    /**
     * Holds the one queued response; takeRequest later returns the request that used it.
     */
    private val server = MockWebServer()

    @get:Rule
    val local = LocalServer(server)

    @Test
    fun filteredPagePostsTheFilterAndReadsTheReceipts() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"cardReceipts":[{"receiptType":"R1","returned":true}],"hasNext":true}"""))
        val api = local.retrofit("https://sfc.retail.example/").create(SfcApiService::class.java)
        // GregorianCalendar months count from 0, so 0 and 1 are January and February, which is why
        // the body shows -01- and -02- below.
        val filter = Filter(
            dateFrom = GregorianCalendar(2024, 0, 5).time,
            dateTo = GregorianCalendar(2024, 1, 20).time,
        )

        val page = ReceiptsRepository(api).getFilteredStatementPage("debit_eom", "card-9", 2, filter).getOrThrow()

        // The lowercase "debit_eom" argument comes back as the DEBIT_EOM enum on the page and is
        // sent unchanged in the body's lineType array.
        assertEquals(CreditType.DEBIT_EOM, page.lineType)
        assertEquals(true, page.hasNext)
        assertEquals("R1", page.receiptsItems.single().receiptType)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/cardsbff/cardReceipts/card-9?page=2", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("2024-01-05", body["startDate"].asString)
        assertEquals("2024-02-20", body["endDate"].asString)
        assertEquals("debit_eom", body["lineType"].asJsonArray.single().asString)
        // The test never passes a device; "wmo" is put into the body by the repository itself.
        assertEquals("wmo", body["device"].asString)
    }
}
