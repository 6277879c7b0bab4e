package app.notifications

import android.os.Looper
import app.card5.NotificationsSettingsRepository
import app.content2.ContentLoader
import app.content2.PreferenceSaver
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import network.ApiCallAdapterFactory
import network.BackendUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A card's notification settings: loaded, edited and saved; the amount field's rules. */
@RunWith(RobolectricTestRunner::class)
class NotificationsSettingsViewModelTest {

    private val server = MockWebServer()
    private lateinit var viewModel: NotificationsSettingsViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(BackendUrl.PROPERTY, server.url("/").toString())
        val api = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://sfc.retail.example/"))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SfcApiService::class.java)
        val repository = NotificationsSettingsRepository(api)
        viewModel = NotificationsSettingsViewModel(ContentLoader(repository, Dispatchers.IO), PreferenceSaver(repository, Dispatchers.IO))
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendUrl.PROPERTY)
        server.shutdown()
    }

    private fun awaitState(done: (UiState) -> Boolean): UiState {
        val deadline = System.currentTimeMillis() + 5000
        while (!done(viewModel.state) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.state
    }

    @Test
    fun aCardsSettingsAreLoadedEditedAndSaved() {
        server.enqueue(MockResponse().setBody("""{"amountPurchases":true,"paymentAmount":50.0,"onlinePurchases":true}"""))
        server.enqueue(MockResponse().setBody("{}"))

        viewModel.onIntent(UiEvent.CardSelected("card-9"))
        val loaded = awaitState { !it.loading }
        assertEquals("50.0", loaded.inputAmountPurchases)
        assertEquals(true, loaded.onlinePurchases)

        viewModel.onIntent(UiEvent.AmountInput("80"))
        viewModel.onIntent(UiEvent.OptionToggled(true))
        viewModel.onIntent(UiEvent.CardIdChanged("card-9"))
        assertEquals(true, awaitState { it.alertSuccess }.alertSuccess)

        assertEquals("/notifications/config?cardId=card-9", server.takeRequest().path)
        val sent = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals(80.0, sent["paymentAmount"].asDouble, 0.0)
        assertEquals(true, sent["withdrawal"].asBoolean)
        assertEquals(true, sent["amountPurchases"].asBoolean)
    }

    @Test
    fun anAmountBelowOneIsAnErrorAndAnEmptyOneUnchecksTheAlert() {
        viewModel.onIntent(UiEvent.AmountInput("0"))
        assertEquals(true, viewModel.state.errorInputAmountPurchases)
        assertEquals(false, viewModel.state.buttonEnabled)

        viewModel.onIntent(UiEvent.AmountInput(""))
        assertEquals(false, viewModel.state.errorInputAmountPurchases)
        assertEquals(false, viewModel.state.amountPurchases)
    }
}
