/*
 * Fetches personal info through the real CardsFetchUseCase and PersonalDataRepository against a
 * MockWebServer, so JSON parsing and the request path are checked together. load enqueues a single
 * response, builds the API on the LocalServer rule's Retrofit and blocks until the use case
 * returns its Result. server.takeRequest then shows exactly what the repository asked for.
 */
package app.personalinfo

import app.barcode.AppUtils
import app.card5.PersonalDataRepository
import app.card2.PersonalInfo
import app.cardfeature.CardsFetchUseCase
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import device.status.DeviceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.LocalServer

/** The card holder's personal data: asked for this device and read into the personal info. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {

    /**
     * Handed to the LocalServer rule, whose retrofit builds the API client used in load.
     */
    private val server = MockWebServer()

    @get:Rule
    val local = LocalServer(server)

    private fun load(response: MockResponse): Result<PersonalInfo> = runBlocking {
        server.enqueue(response)
        val api = local.retrofit("https://sfc.retail.example/").create(SfcApiService::class.java)
        // The work runs on Dispatchers.IO; runBlocking waits for the Result before the test goes
        // on.
        CardsFetchUseCase(PersonalDataRepository(api, DeviceStatus(RuntimeEnvironment.getApplication())), Dispatchers.IO).fetchPersonalInfo()
    }

    @Test
    fun personalDataOfThisDeviceIsShown() {
        val info = load(MockResponse().setBody("""{"customerData":{"name":"Ana","surname":"Ruiz","phone":"600000000"},"bankAccount":"ES12"}""")).getOrThrow()
        assertEquals("Ana", info.customerData.name)
        assertEquals("600000000", info.customerData.phone)
        // associatedCustomerData is absent from the body, yet its name reads as an empty string.
        assertEquals("", info.associatedCustomerData.name)
        assertEquals("ES12", info.bankAccount)
        // The deviceId query parameter must equal AppUtils.getDeviceUuid, so the request is tied
        // to this device.
        assertEquals("/profilebff/pages/personalData?deviceId=" + AppUtils.getDeviceUuid(), server.takeRequest().path)
    }

    @Test
    fun aFailedLoadIsAFailure() {
        // A 500 status comes back as a failed Result rather than a thrown exception.
        assertTrue(load(MockResponse().setResponseCode(500)).isFailure)
    }
}
