/*
 * Implements PreferencesRepository by reading and writing a client's consent preferences over two
 * service instances. Reads go through the anonymous instance and writes through the authenticated
 * one. Each call is wrapped by safeApiCall into a Result, and the raw response is mapped to a
 * domain model.
 */
package app.consent3

import api.call.safeApiCall
import app.consent7.PreferencesRepository
import app.mapper2.mapPreferencesClient
import app.mapper2.mapPreferencesResponse
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import com.evverel.core.domain.model.consent.PreferencesClientData
import com.evverel.core.domain.model.consent.PreferencesResponseData

class ConsentRepository(
    private val anonymousApi: CarrefourApiService,
    private val authApi: CarrefourApiService
) : PreferencesRepository {

    /**
     * Sends the preferences with the client id and returns them as re-read from the server's
     * reply, not the object passed in.
     */
    override suspend fun updatePreferences(
        clientId: String,
        preferencesClient: PreferencesClientData
    ): Result<PreferencesClientData> {
        // fold maps only the success value; a failure's exception is passed on unchanged in a new
        // failed Result.
        return safeApiCall { authApi.setPreferenceConsent(clientId, preferencesClient) }.fold(
            onSuccess = { response ->
                Result.success(mapPreferencesClient(response))
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Reading needs no authenticated session here, unlike updatePreferences.
     */
    override suspend fun fetchPreferences(
        clientId: String
    ): Result<PreferencesResponseData> {
        return safeApiCall { anonymousApi.getPreferenceConsent(clientId) }.fold(
            onSuccess = { response ->
                Result.success(mapPreferencesResponse(response))
            },
            onFailure = { Result.failure(it) }
        )
    }

    private companion object
}
