/*
 * Runs a shop search by location against a MockWebServer and feeds the executed response straight
 * into MallsListResponseHandler. The handler's listener records each result in got, so
 * got.single() proves exactly one callback fired. The parsed malls then go through
 * MallListAdapter: one holder is created and bound per position, and the test reads each row's
 * title, address and favourite star. A second test shows that an answer without malls gives an
 * empty list rather than a failure.
 */
package app.mall

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.engage.PositionListener
import app.mall.ui.MallListAdapter
import app.mall2.MallsListResponseHandler
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.apigee.interfaces.ApiGeeRetrofitInterface
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * A shop search by city against a local server: the malls of the answer reach the list listener
 * through MallsListResponseHandler and are shown by MallListAdapter, the favourite one starred.
 */
@RunWith(RobolectricTestRunner::class)
class ShopSearchResultTest {

    private val server = MockWebServer()
    /**
     * Receives either a mall list or a FailureType, in the order the handler reports them.
     */
    private val got = ArrayList<Any?>()

    private val handler = MallsListResponseHandler(object : MallsListResponseHandler.MallsListListener {
        override fun onMallsLoaded(malls: List<Mall>?) { got.add(malls) }
        override fun showFailure(failureType: FailureType) { got.add(failureType) }
    })

    /**
     * A fresh server runs for each test and is shut down after it, so queued answers never leak
     * between tests.
     */
    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Only the scalars converter is registered, so the body reaches the handler as raw text. The
     * first argument, 20, becomes the numTopNearest query value that the path assertion checks.
     */
    private fun search() = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(ApiGeeRetrofitInterface::class.java)
        .getShopsByLocation(20, 40.4, -3.7, "HYPERMARKET", "Madrid", null, true, true)

    @Test
    fun foundShopsAreListedWithTheFavouriteStarred() {
        // Two malls: the second, with mallId "9", is the one later marked as the favourite.
        server.enqueue(MockResponse().setBody("""{"_embedded":{"mallResources":[
            {"mallId":"7","mallType":"HYPERMARKET","name":"Solmar Centro","address":"Calle Mayor 1","postalCode":"28001","city":"Madrid"},
            {"mallId":"9","mallType":"SUPERMARKET","name":"Solmar Norte","address":"Calle Alta 2","postalCode":"28002","city":"Madrid"}]}}"""))
        val call = search()
        // execute() runs synchronously and onResponse is called directly, so got is filled before
        // the next line with no thread or looper involved.
        handler.onResponse(call, call.execute())
        @Suppress("UNCHECKED_CAST") val malls = got.single() as List<Mall>
        // The recorded request confirms the endpoint path and that the first query parameter
        // carries the count passed to search().
        assertTrue(server.takeRequest().path!!.startsWith("/md-malls-v1/malls?numTopNearest=20"))

        val adapter = MallListAdapter(malls, object : PositionListener {
            override fun onPositionSelected(type: Int, position: Int) {}
        })
        // Matches the second mall's mallId, so only row 1 should show a selected star.
        adapter.setFavoriteMallId("9")
        // Rows are inflated under an AppCompat theme wrapped around the application context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // One holder is created for each position, with view type 0 and a throwaway FrameLayout
        // parent, and is bound at once. This gives the rows without a RecyclerView.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf("Solmar Centro", "Solmar Norte"),
            rows.map { it.itemView.findViewById<TextView>(R.id.shop_favourite_title).text.toString() })
        // The second address line joins postalCode and city with a space: "28002" and "Madrid"
        // give "28002 Madrid".
        assertEquals("28002 Madrid", rows[1].itemView.findViewById<TextView>(R.id.shop_favourite_address_2).text.toString())
        assertFalse(rows[0].itemView.findViewById<android.view.View>(R.id.shop_favourite_star).isSelected)
        assertTrue(rows[1].itemView.findViewById<android.view.View>(R.id.shop_favourite_star).isSelected)
    }

    @Test
    fun anAnswerWithoutMallsGivesAnEmptyList() {
        // The body has no _embedded element, yet the listener still gets exactly one empty list,
        // not null and not a failure.
        server.enqueue(MockResponse().setBody("""{"page":{"size":0}}"""))
        val call = search()
        handler.onResponse(call, call.execute())
        assertEquals(emptyList<Mall>(), got.single())
    }
}
