/*
 * Implements MenuCategoriesRepository with a single call to the anonymous API inside safeApiCall,
 * and returns its Result of FavouriteCategory lists without mapping.
 */
package app.ecommerce.remote

import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import app.ecommerce2.FavouriteCategory
import api.call.safeApiCall
import app.repository.MenuCategoriesRepository

class CarrefourTokenDataSource(
    private val anonymousApi: CarrefourApiService
) : MenuCategoriesRepository {

    override suspend fun getMenuCategories(
        clientId: String,
        service: String
    ): Result<List<FavouriteCategory>> {
        return safeApiCall {
            // The caller's clientId is sent as site, and service is sent as navigationId.
            anonymousApi.getFavouritesCategories(
                site = clientId,
                navigationId = service
            )
        }
    }
}
