/*
 * Implements CardStatusService by fetching personal data for the current device and converting it
 * to PersonalInfo with AddressMapper, with the call wrapped by safeApiCall.
 */
package app.card5

import api.call.safeApiCall
import app.card2.PersonalInfo
import app.mapper2.AddressMapper
import card.api.CardStatusService
import com.evverel.core.data.datasource.remote.network.service.SfcApiService
import device.status.DeviceStatus

class PersonalDataRepository(
    private val api: SfcApiService,
    private val device: DeviceStatus
) : CardStatusService {
    override suspend fun getCardStatusInfo(): Result<PersonalInfo> =
        safeApiCall { fetchPersonalDataAsync() }
            .map { response -> with(AddressMapper) { response.toContactInfo() } }

    /**
     * The device identifier is read on each call, not kept when the repository is built.
     */
    private fun fetchPersonalDataAsync() = api.getPersonalData(
        device = device.deviceUuid().value
    )
}
