package app.fuel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import app.home.GetClientUseCase
import app.permission.PermissionChecker
import app.repository3.CreditCardRepository
import app.repository3.FuelStationRepository
import app.station.GasStationApi
import app.station.PumpsPricesApi
import app.ui.fuel.GasPriceUiModel
import app.ui.fuel.GasStationEvent2
import app.ui.fuel.GasStationUiState
import app.ui.fuel.LocationMode
import backend.BackendStandIn
import com.vellarix.crfmobile.model.malls.Mall
import extras.ExtraKey
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session5.FetchUserIdUseCase

/** The gas station detail's state: the chosen station's pumps and prices from the backend. */
@RunWith(AndroidJUnit4::class)
class FuelStationViewModelTest {

    /**
     * Each test instance gets a fresh directory, so one test's answer files cannot reach another
     * test.
     */
    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * For example, "GET/md-refuelling-v1/refueling/fuelstation/M1" becomes the file M1.json under
     * GET/md-refuelling-v1/refueling/fuelstation; mkdirs creates the folders in between.
     */
    private fun answer(path: String, json: String) =
        File(dir, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun viewModel(mall: Mall): FuelStationViewModel {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // The two API objects are set on the repository's fields after construction, before the
        // view model can call them.
        val stations = FuelStationRepository().apply {
            mGetGasStationByIdCall = GasStationApi()
            getPumpsPricesByFuelStationIdCall = PumpsPricesApi()
        }
        val cards = CreditCardRepository(usecase.GetClientUseCase(GetClientUseCase(component.accountRepository(),
            FetchUserIdUseCase(component.accountRepository(), Dispatchers.IO))))
        // The mall reaches the view model only through the saved state key, as a screen argument
        // would.
        return FuelStationViewModel(SavedStateHandle(mapOf(ExtraKey.SELECTED_MALL.value() to mall)), stations, cards,
            component.getMallProvider(), PermissionChecker(component.application()), component.remoteConfigSource(),
            component.customerRepository())
    }

    /**
     * Idles the main looper until isLoading clears, up to 100 rounds of 50 ms. It returns the
     * current state either way.
     */
    private fun FuelStationViewModel.loaded(): GasStationUiState {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!uiState.value.isLoading) break
            Thread.sleep(50)
        }
        return uiState.value
    }

    @Test
    fun theChosenStationShowsItsPricedFuelsAndItsSavingsBanner() {
        // Both the signed-in and the anonymous prefixes are answered, so the result does not
        // depend on which one the view model uses.
        for (prefix in listOf("md-refuelling-v1/refueling", "md-refuelling-v1/refueling/anonymous")) {
            // Mall M1 resolves to station E1, and the prices are then fetched for E1.
            answer("GET/$prefix/fuelstation/M1", """{"fuelstationId":"E1","totalPumps":6}""")
            answer("GET/$prefix/fuelstation/E1", """{"totalPumps":6,"fuelTypes":{"fuelTypesPrices":[
                {"fuelType":"GASOLINA_95","fuelTypePrice":1.5,"fuelTypePriceDiscount":1.4349},
                {"fuelType":"DIESEL","fuelTypePrice":0}],
                "discountTextBanner":{"discountTextStart":"Ahorra","discountTextValue":"8%","discountTextEnd":" "}}}""")
        }
        backend.start()

        // The pumps, prices and banner all come from the E1 answer written above.
        val state = viewModel(Mall(mallId = "M1", name = "EESS Norte")).apply { onIntent(GasStationEvent2.Load) }.loaded()

        // Away from the station (no location) it is shown for directions, not for refuelling.
        assertEquals(LocationMode.Nearby, state.mode)
        assertFalse(state.error)
        // Both answers give 6 pumps, so this check does not tell which of the two the count was
        // taken from.
        assertEquals(6, state.totalPumps)
        // A fuel without a price is left out; prices are in euros per litre with three decimals.
        assertEquals(listOf(GasPriceUiModel("95", "Sin Plomo", "1,500€/L", "1,435€/L*", app.ui.fuel.AccentColor.Green)), state.prices)
        // The banner's start and value parts make up the club message.
        assertEquals("Ahorra 8%", state.savings?.clubMessage)
    }

    @Test
    fun aStationWhosePricesFailStillShowsItsPumps() {
        for (prefix in listOf("md-refuelling-v1/refueling", "md-refuelling-v1/refueling/anonymous")) {
            // No file is written for E1, so the price request finds no answer while the M1 lookup
            // still succeeds.
            answer("GET/$prefix/fuelstation/M1", """{"fuelstationId":"E1","totalPumps":6}""")
        }
        backend.start()

        val state = viewModel(Mall(mallId = "M1", name = "EESS Norte")).apply { onIntent(GasStationEvent2.Load) }.loaded()

        // No prices are listed, but the station's pumps stay as it gave them.
        assertFalse(state.error)
        assertEquals(emptyList<GasPriceUiModel>(), state.prices)
        assertEquals(6, state.totalPumps)
    }
}
