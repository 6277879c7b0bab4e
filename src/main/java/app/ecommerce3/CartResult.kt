/*
 * Result of loading a cart: the cart with its session id, or an optional error message.
 */
package app.ecommerce3

import com.vellarix.crfmobile.model.cart.GetCartResponse

sealed interface CartResult {
    data class GetCartSuccess(val cart: GetCartResponse, val sessionId: String) : CartResult
    data class GetCartError(val message: String?) : CartResult
}
