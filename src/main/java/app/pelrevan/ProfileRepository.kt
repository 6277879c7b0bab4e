/*
 * Fetches the current user's profile as a flow that emits one Result. The user id and card number
 * are read from preferences each time the flow is collected. The endpoint set is parsed from a
 * stored JSON string only once, at construction.
 */
package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import app.content.PelrevanEndpoints
import fitness.GoogleFitnessManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.ProfileRemoteSource2
import app.request2.UserRequestBody
import app.obneno.PreferenceStore
import app.obneno.StorageKey

class ProfileRepository(
    private val api: ActivityApiService,
    private val pelrevanHealthManager: GoogleFitnessManager,
    private val preferences: PreferenceStore
) : ProfileRemoteSource2 {
    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    val config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)
    override fun getProfile() = flow {
        val idUserPelrevan = preferences.getString(StorageKey.USER_ID_PELREVAN.value)
        val numberCardPelrevan = preferences.getString(StorageKey.CARD_NUMBER_PELREVAN.value)
        val response = api.getUser(UserRequestBody(idUserPelrevan, numberCardPelrevan), config.getUser)
        // The cast lets a null response or null body pass through as a success holding null, not
        // as a failure.
        @Suppress("UNCHECKED_CAST")
        emit(Result.success(response?.body()) as Result<ProfileModel>)
    }.catch {
        it.printStackTrace()
        emit(Result.failure(it))
    }

}
