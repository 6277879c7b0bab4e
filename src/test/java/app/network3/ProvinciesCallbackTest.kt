/*
 * Fetches provinces from the account service through a MockWebServer and passes the executed
 * response straight to a ProvinciesCallback subclass. That subclass forwards successful data to
 * the listener and ignores detailed failures. The listener records either the array it receives or
 * the string "unavailable", so got.single() shows exactly which outcome fired, and that it fired
 * once.
 */
package app.network3

import com.vellarix.crfmobile.base.apigee.interfaces.ApiGeeRetrofitInterface
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Provincies
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The provinces call of the account service against a local server: the JSON array is mapped into
 * the model by ProvinciesCallback, and a body that is no array ends in onUnavailable.
 */
@RunWith(RobolectricTestRunner::class)
class ProvinciesCallbackTest {

    private val server = MockWebServer()
    /**
     * Holds one entry per listener call: an array of Provincies, possibly null, or "unavailable".
     */
    private val got = ArrayList<Any?>()

    private val listener = object : ProvinciesCallback.ProvinciesListener {
        override fun onProvincies(response: Array<Provincies>?) { got.add(response) }
        override fun onUnavailable() { got.add("unavailable") }
    }

    /**
     * handleDetailedFailure records nothing, so an "unavailable" entry can only come from
     * ProvinciesCallback calling listener.onUnavailable itself.
     */
    private val callback = object : ProvinciesCallback(listener) {
        override fun handleSuccess(responseData: Array<Provincies>?) = listener.onProvincies(responseData)
        override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {}
    }

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Registers both the scalars and Gson converters against the server's base URL. A new service
     * is built for each call.
     */
    private fun service() = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiGeeRetrofitInterface::class.java)

    @Test
    fun provincesAreMappedIntoTheModel() {
        server.enqueue(MockResponse().setBody("""[{"provinceCode":"28","provinceName":"Madrid"}]"""))
        val call = service().getProvincies()

        // The call is executed synchronously and its response handed to the callback directly, so
        // got is filled before the assertions.
        callback.onResponse(call, call.execute())

        val provinces = got.single() as Array<*>
        assertEquals("28", (provinces[0] as Provincies).provinceCode)
        assertEquals("Madrid", (provinces[0] as Provincies).provinceName)
        // The recorded request path shows which endpoint getProvincies calls.
        assertEquals("/md-locationsAccount-v1/master/provinces", server.takeRequest().path)
    }

    @Test
    fun aBodyThatIsNoArrayEndsInUnavailable() {
        // An object where an array is expected. execute() still returns a response, so the
        // decision is made inside the callback.
        server.enqueue(MockResponse().setBody("""{"errorCode":"500"}"""))
        val call = service().getProvincies()

        callback.onResponse(call, call.execute())

        assertTrue(got.single() == "unavailable")
    }
}
