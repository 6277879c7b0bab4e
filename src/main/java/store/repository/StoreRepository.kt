/*
 * Declares suspending store lookups, by postal code with a sort key or by store id, each returning
 * a Result.
 */
package store.repository

import app.schedule.DriveSlotsResponse
import app.schedule.SalePointsResponse

interface StoreRepository {

    suspend fun fetchStoresByPostalCode(postalCode: Int, sortBy: String): Result<SalePointsResponse>
    suspend fun fetchStore(storeId: String): Result<DriveSlotsResponse>

}
