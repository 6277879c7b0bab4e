/*
 * Defines suspending cart reads, adds and updates, each returning the resulting product list as a
 * Result.
 */
package app.repository

import offers2.ProductList
import offers2.ProductRequest

interface CartRepository {

    suspend fun getCart(): Result<ProductList>
    suspend fun addToCart(request: ProductRequest): Result<ProductList>
    suspend fun updateCart(request: ProductRequest): Result<ProductList>
}
