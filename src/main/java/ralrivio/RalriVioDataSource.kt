/*
 * Implements StoreRepository by passing each request to EcommerceApiService inside safeApiCall,
 * which returns the outcome as a Result. Both methods are suspend functions, so callers need a
 * coroutine.
 */
package ralrivio

import api.call.safeApiCall
import com.evverel.core.data.datasource.remote.network.service.EcommerceApiService
import app.schedule.DriveSlotsResponse
import app.schedule.SalePointsResponse
import store.repository.StoreRepository

class RalriVioDataSource(private val api: EcommerceApiService) : StoreRepository {
    override suspend fun fetchStore(storeId: String): Result<DriveSlotsResponse> =
        safeApiCall {
            // Only the sale point is given; the other request parameters keep their defaults
            api.getDriveTimeSlots(ralrivioId = storeId)
        }

    override suspend fun fetchStoresByPostalCode(
        postalCode: Int,
        sortBy: String,
    ): Result<SalePointsResponse> =
        safeApiCall {
            // The postal code and sort key are passed through unchanged, with no checks here.
            api.getSalePointsByPostalCode(postalCode, sortBy)
        }
}
