/*
 * Retrofit suspend calls for shopping lists, each under a path rooted at one customer's golden
 * record id. They create and read lists, tick or delete one product by its ref within a list, or
 * delete a whole list. HTTP errors come back as a Response, not an exception, so callers check the
 * status themselves. The three calls with Unit bodies return nothing but that status.
 */
package com.evverel.core.data.datasource.remote.network.service.shoplist

import app.shopping2.ShopListDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The customer's brochure shopping lists (one customer by golden record id). */
interface ShopListService {

    /**
     * The leading slash resolves the path against the base URL's host and drops any path the base
     * URL has.
     */
    @POST("/md-shoppingList-v1/users/{idGoldenRecord}/lists")
    suspend fun createShoppingList(
        @Path("idGoldenRecord") idGoldenRecord: String,
        @Body shopList: ShopListDto
    ): Response<ShopListDto>

    @GET("/md-shoppingList-v1/users/{idGoldenRecord}/lists")
    suspend fun getShoppingLists(@Path("idGoldenRecord") idGoldenRecord: String): Response<List<ShopListDto>>

    /** Ticks or unticks one product of a list. */
    @PUT("/md-shoppingList-v1/users/{idGoldenRecord}/lists/{idList}/products/{ref}/check")
    suspend fun checkShoppingListItem(
        @Path("idGoldenRecord") idGoldenRecord: String,
        @Path("idList") idList: String,
        @Path("ref") ref: String
    ): Response<Unit>

    @DELETE("/md-shoppingList-v1/users/{idGoldenRecord}/lists/{idList}/products/{ref}")
    suspend fun deleteProductShoppingList(
        @Path("idGoldenRecord") idGoldenRecord: String,
        @Path("idList") idList: String,
        @Path("ref") ref: String
    ): Response<Unit>

    @DELETE("/md-shoppingList-v1/users/{idGoldenRecord}/lists/{idList}")
    suspend fun deleteShoppingList(
        @Path("idGoldenRecord") idGoldenRecord: String,
        @Path("idList") idList: String
    ): Response<Unit>
}
