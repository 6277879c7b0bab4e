package app.personalinfo

import android.os.Looper
import app.barcode.AppUtils
import app.card5.PersonalDataRepository
import app.cardfeature.CardsFetchUseCase
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import device.status.DeviceStatus
import kotlinx.coroutines.Dispatchers
import network.ApiCallAdapterFactory
import network.BackendUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The card holder's personal data: asked for this device and shown, or the load offered again. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoViewModelTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(BackendUrl.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendUrl.PROPERTY)
        server.shutdown()
    }

    private fun load(response: MockResponse): Any {
        server.enqueue(response)
        val api = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://sfc.retail.example/"))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SfcApiService::class.java)
        val repository = PersonalDataRepository(api, DeviceStatus(RuntimeEnvironment.getApplication()))
        val viewModel = PersonalInfoViewModel(CardsFetchUseCase(repository, Dispatchers.IO))

        viewModel.handleIntent(PersonalInfoIntent.LoadIntent)
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.state === InitialState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state
    }

    @Test
    fun personalDataOfThisDeviceIsShown() {
        val state = load(MockResponse().setBody("""{"customerData":{"name":"Ana","surname":"Ruiz","phone":"600000000"},"bankAccount":"ES12"}"""))

        val info = (state as RenderPersonalInfoState).personalInfo
        assertEquals("Ana", info.customerData.name)
        assertEquals("600000000", info.customerData.phone)
        assertEquals("", info.associatedCustomerData.name)
        assertEquals("ES12", info.bankAccount)
        assertEquals("/profilebff/pages/personalData?deviceId=" + AppUtils.getDeviceUuid(), server.takeRequest().path)
    }

    @Test
    fun aFailedLoadOffersTheLoadAgain() {
        val state = load(MockResponse().setResponseCode(500))

        assertSame(PersonalInfoIntent.LoadIntent, (state as CurrentIntentState).currentIntent)
    }
}
