/*
 * Builds a PetsClubViewModel on real use cases over FakeRepository, with dynamic proxies for
 * AccountRepository and RemoteConfig. All dispatchers are Unconfined, so use-case work runs
 * inline, and idling the main looper finishes the view model's own work before its state is read.
 * The first test follows a pass registration across two intents: asking for a URL records which
 * pet is being registered, and sending the pass info uses that pet, writes a PetPass and reloads
 * the list. The second shows a null URL turning into the GoError event while the state keeps no
 * URL.
 */
package app.pets

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.customer.CustomerRepository
import app.device.DeviceInfoProvider
import app.pet.model.PetAttribute
import app.pet.model.PoliciesResponse
import app.prefs.InMemoryPreferenceStore
import app.remoteconfig2.RemoteConfig
import app.repository3.AlsavikRepository
import app.rewards2.AccountRepository
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetPass
import com.evverel.core.data.repository.pets.PetPassUrlResponse
import device.status.DeviceStatus
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pets.PetRepository
import pets2.CreatePetPassUseCase
import pets2.LoadPetsPoliciesUseCase
import pets2.PetPassUrlUseCase
import pets2.UserPetListUseCase
import session5.SessionTokenLoader

/** The pets club home's view model: the pet pass registration of one pet, and its failure. */
@RunWith(RobolectricTestRunner::class)
class PetsClubViewModelTest {

    /**
     * Only the id and petPassIntegrated vary; every other field is a fixed value.
     */
    private fun pet(id: String, integrated: Boolean) = PetData(
        birthDate = "2020-01-01", chipCode = "", gender = "F", clientId = "user-1", idPet = id,
        idType = "dog", typeName = "Dog", insurance = false, name = "Pet $id", sterilized = "no",
        image = null, features = emptyList(), petPassIntegrated = integrated
    )

    /**
     * pets is a var so a test can change what the next getPets returns; passUrl is returned inside
     * every pass URL response.
     */
    private class FakeRepository(var pets: List<PetData>, val passUrl: String?) : PetRepository {
        val passes = mutableListOf<PetPass>()
        override suspend fun getPets(petId: String?, clientId: String) = Result.success(pets)
        // Members the tests never reach throw through error, so an unexpected call fails the test.
        override suspend fun getPetSummary(): Result<PoliciesResponse> = error("unused")
        override suspend fun getPetTypes(typeId: String?): Result<List<PetAttribute>> = error("unused")
        override suspend fun createPet(petData: PetData, deviceId: String): Result<PetData> = error("unused")
        override suspend fun deletePet(petId: String, clientId: String): Result<Unit> = error("unused")
        // Each pass sent is recorded so a test can check exactly what the use case built.
        override suspend fun addPetPass(petPass: PetPass): Result<Unit> {
            passes += petPass
            return Result.success(Unit)
        }
        override suspend fun getPetPassUrl(idPet: String, clientId: String, deviceId: String) =
            Result.success(PetPassUrlResponse(passUrl))
        override suspend fun updatePet(petId: String, petData: PetData, deviceId: String): Result<PetData> = error("unused")
    }

    private fun viewModel(repository: PetRepository): PetsClubViewModel {
        // Any method whose name starts with getRegistration answers "user-1", which becomes the
        // PetPass clientId; every other method throws.
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, m, _ ->
            if (m.name.startsWith("getRegistration")) "user-1" else error("unused")
        } as AccountRepository
        val tokens = SessionTokenLoader(accounts, Dispatchers.Unconfined)
        // Every RemoteConfig method returns null; through a proxy, a method with a primitive
        // return type would throw NullPointerException instead.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfig::class.java)) { _, _, _ -> null } as RemoteConfig
        val alsavik = AlsavikRepository().apply { customerRepository = CustomerRepository() }
        return PetsClubViewModel(
            UserPetListUseCase(repository, tokens, Dispatchers.Unconfined),
            LoadPetsPoliciesUseCase(repository, Dispatchers.Unconfined, InMemoryPreferenceStore(java.util.concurrent.ConcurrentHashMap())),
            PetPassUrlUseCase(repository, Dispatchers.Unconfined, tokens,
                DeviceInfoProvider(DeviceStatus(ApplicationProvider.getApplicationContext()))),
            CreatePetPassUseCase(repository, Dispatchers.Unconfined, tokens),
            config, alsavik
        )
    }

    @Test
    fun thePassIsCreatedForThePetWhoseUrlWasAskedAndTheReloadedListShowsTheRegisteredSheet() {
        val repository = FakeRepository(listOf(pet("a", false)), "https://pass/a")
        val viewModel = viewModel(repository)

        // Once the URL is fetched the state holds it and isRegisteringEditing turns true.
        viewModel.onIntent(PetClubIntent.GetPetPassUrlIntent("a"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://pass/a", viewModel.state.petPassRegisterUrl)
        assertTrue(viewModel.state.isRegisteringEditing)

        // The reload that follows the pass submission now sees the pet as integrated.
        repository.pets = listOf(pet("a", true))
        // No pet id is given here: the PetPass takes idPet "a" from the earlier URL request,
        // clientId "user-1" from the accounts proxy and both GUIDs from this intent.
        viewModel.onIntent(PetClubIntent.SendPetPassInfoIntent(petGUID = "ca-9", userGUID = "guid-3"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PetPass(clientId = "user-1", idPet = "a", petGUID = "ca-9", userGUID = "guid-3"), repository.passes.single())
        with(viewModel.state) {
            assertTrue(showRegistered)
            assertFalse(isRegisteringEditing)
            assertFalse(loading)
            // petIdRegistering is reset to empty once the pass has been sent.
            assertEquals("", petIdRegistering)
            assertEquals(true, petList.single().petPassIntegrated)
        }
    }

    @Test
    fun aPetWithoutPassUrlSendsTheErrorEvent() = runBlocking {
        val viewModel = viewModel(FakeRepository(listOf(pet("a", false)), null))
        viewModel.onIntent(PetClubIntent.GetPetPassUrlIntent("a"))
        shadowOf(Looper.getMainLooper()).idle()
        // A null passUrl makes the URL fetch fail, and the view model reports it as a GoError
        // event rather than in state.
        assertEquals(PetClubFailure.GoError, viewModel.events.first())
        assertEquals("", viewModel.state.petPassRegisterUrl)
    }
}
