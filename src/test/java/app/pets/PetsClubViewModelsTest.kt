/*
 * Tests three pet features on real use cases over one configurable FakeRepository:
 * PetsListViewModel picking a pet by id, PetPassViewModel deleting a pet, and PetPassUrlUseCase
 * asking for a pass URL. getPets returns a fixed Result so the failure path can be driven, and the
 * repository records delete and pass URL requests for the assertions. The user id comes either
 * from userId, a SuspendUseCase answering "user-1", or through a SessionTokenLoader over a proxied
 * AccountRepository. Dispatchers are Unconfined, and the main looper is idled after each intent
 * before state or events are read.
 */
package app.pets

import android.os.Looper
import app.pet.model.PetAttribute
import app.pet.model.PoliciesResponse
import app.remoteconfig2.RemoteConfig
import app.rewards2.AccountRepository
import com.evverel.core.data.repository.pets.PetData
import com.evverel.core.data.repository.pets.PetPass
import com.evverel.core.data.repository.pets.PetPassUrlResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pets.PetRepository
import pets2.CreatePetPassUseCase
import pets2.LinkDeviceToUserUseCase
import pets2.PetListUseCase
import pets2.PetPassUrlUseCase
import app.device.DeviceInfoProvider
import device.status.DeviceStatus
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import pets2.UpdatePetUseCase2
import pets2.UserPetListUseCase
import session5.SessionTokenLoader
import usecase2.SuspendUseCase
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PetsClubViewModelsTest {

    /**
     * Every pet has clientId "c1" and leaves petPassIntegrated at its default; only the id
     * differs.
     */
    private fun pet(id: String) = PetData(
        birthDate = "2020-01-01", chipCode = "", gender = "F", clientId = "c1", idPet = id,
        idType = "dog", typeName = "Dog", insurance = false, name = "Pet $id", sterilized = "no",
        image = null, features = emptyList()
    )

    /**
     * getPets returns the same Result for any pet id or client, so choosing a pet by id is left to
     * the caller; passUrl defaults to null.
     */
    private class FakeRepository(val pets: Result<List<PetData>>, val passUrl: String? = null) : PetRepository {
        val deleted = mutableListOf<Pair<String, String>>()
        // Each pass URL request adds its pet id, client id and device id, in that order.
        val passAsked = mutableListOf<List<String>>()
        override suspend fun getPets(petId: String?, clientId: String) = pets
        override suspend fun getPetSummary(): Result<PoliciesResponse> = error("unused")
        override suspend fun getPetTypes(typeId: String?): Result<List<PetAttribute>> = error("unused")
        override suspend fun createPet(petData: PetData, deviceId: String): Result<PetData> = error("unused")
        override suspend fun deletePet(petId: String, clientId: String): Result<Unit> {
            deleted += petId to clientId
            return Result.success(Unit)
        }
        override suspend fun addPetPass(petPass: PetPass): Result<Unit> = error("unused")
        override suspend fun getPetPassUrl(idPet: String, clientId: String, deviceId: String): Result<PetPassUrlResponse> {
            passAsked += listOf(idPet, clientId, deviceId)
            return Result.success(PetPassUrlResponse(passUrl))
        }
        override suspend fun updatePet(petId: String, petData: PetData, deviceId: String): Result<PetData> = error("unused")
    }

    /**
     * Ignores its Unit argument and always succeeds with "user-1", the id expected as the client
     * in repository calls.
     */
    private val userId = object : SuspendUseCase<Unit, String> {
        override suspend fun executeSuspend(params: Unit) = Result.success("user-1")
    }

    @Test
    fun petDetailShowsThePetWithTheGivenIdAndAFailedLoadSendsTheError() = runBlocking {
        val viewModel = PetsListViewModel(UserPetListUseCase(FakeRepository(Result.success(listOf(pet("a"), pet("b")))), userId, Dispatchers.Unconfined))
        // The repository returns both pets, so the view model itself picks "b" from the list.
        viewModel.onIntent(PetDataIntent.GetPetData("b"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("b", viewModel.state.pet?.idPet)
        assertFalse(viewModel.state.loading)

        // A failed load leaves no pet to show and ends as the GoError event.
        val failing = PetsListViewModel(UserPetListUseCase(FakeRepository(Result.failure(IllegalStateException())), userId, Dispatchers.Unconfined))
        failing.onIntent(PetDataIntent.GetPetData("b"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PetRegisterError.GoError, failing.events.first())
    }

    @Test
    fun deletingAPetAsksTheRepositoryWithTheUserAndGoesToDeletedDone() = runBlocking {
        val repository = FakeRepository(Result.success(emptyList()))
        // The edit, pass and attribute use cases are not reached by a delete.
        val unusedAccounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, _, _ -> error("unused") } as AccountRepository
        val tokenLoader = SessionTokenLoader(unusedAccounts, Dispatchers.Unconfined)
        // Every RemoteConfig method returns null.
        val unusedConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfig::class.java)) { _, _, _ -> null } as RemoteConfig
        val viewModel = PetPassViewModel(
            PetListUseCase(repository, Dispatchers.Unconfined),
            UpdatePetUseCase2(repository, Dispatchers.Unconfined, tokenLoader),
            LinkDeviceToUserUseCase(repository, Dispatchers.Unconfined, userId),
            CreatePetPassUseCase(repository, Dispatchers.Unconfined, tokenLoader),
            UserPetListUseCase(repository, userId, Dispatchers.Unconfined),
            unusedConfig
        )
        viewModel.handleIntent(PetEditIntent.DeletePetDataIntent("pet-9"))
        shadowOf(Looper.getMainLooper()).idle()
        // The delete goes out with the pet id from the intent and the user id from userId.
        assertEquals(listOf("pet-9" to "user-1"), repository.deleted)
        // After a successful delete the next event navigates to the deleted-done screen.
        assertEquals(NavigationEffect.GoToDeletedDone, viewModel.events.first())
    }

    @Test
    fun petPassUrlIsAskedForThePetUserAndDeviceAndAnEmptyUrlFails() = runBlocking {
        val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountRepository::class.java)) { _, m, _ ->
            // Result<String> comes back unboxed through a proxy: the plain value is a success.
            if (m.name.startsWith("getRegistration")) "user-1" else error("unused")
        } as AccountRepository
        val device = DeviceInfoProvider(DeviceStatus(ApplicationProvider.getApplicationContext()))
        val repository = FakeRepository(Result.success(emptyList()), "https://pass/pet-1")
        // The user id arrives through SessionTokenLoader and the device id from
        // DeviceInfoProvider.
        val useCase = PetPassUrlUseCase(repository, Dispatchers.Unconfined, SessionTokenLoader(accounts, Dispatchers.Unconfined), device)
        assertEquals("https://pass/pet-1", useCase.fetchPetPassUrl("pet-1").getOrThrow())
        // The repository received the pet id, the user id and this device's info, in that order.
        assertEquals(listOf("pet-1", "user-1", device.getDeviceInfo()), repository.passAsked.single())

        // This repository has no passUrl, so its response carries a null URL.
        val empty = PetPassUrlUseCase(FakeRepository(Result.success(emptyList())), Dispatchers.Unconfined, SessionTokenLoader(accounts, Dispatchers.Unconfined), device)
        // A missing URL makes fetchPetPassUrl fail instead of succeeding with null.
        assertTrue(empty.fetchPetPassUrl("pet-1").isFailure)
    }
}
