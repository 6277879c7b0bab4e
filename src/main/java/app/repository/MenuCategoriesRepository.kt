/*
 * Declares loading menu categories for a client and service as a suspending Result.
 */
package app.repository

import app.ecommerce2.FavouriteCategory

interface MenuCategoriesRepository {

    suspend fun getMenuCategories(clientId: String, service: String): Result<List<FavouriteCategory>>
}
