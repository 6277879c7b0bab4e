/*
 * Declares shopping-list calls: a PUT that syncs one user's list for a country, and a batch POST
 * of per-product requests.
 */
package com.sylano.core.data.repository.shoppinglist.datasource.remote

import com.sylano.core.data.model.CatalogTagBoxes
import com.sylano.core.data.model.ShoppingListApp
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ShoppingListApi {
    /**
     * The leading slash makes this path resolve from the host root, so any path part of the base
     * URL is dropped.
     */
    @PUT("/_api/v1/ShoppingList/Sync/{country}")
    suspend fun syncShippingList(
        @Header("AppUserId") appUserId: String,
        @Path(value = "country") country: String,
        @Body shoppingListApp: ShoppingListApp
    )

    @POST("_api/v1/BatchRequest")
    suspend fun getOffersForEachProduct(
        @Body products: List<GetOffersForShoppingListRequestDto>
    ): CatalogTagBoxes<String, Int>
}
