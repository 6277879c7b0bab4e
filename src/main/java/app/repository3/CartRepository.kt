/*
 * Forwards cart reads and edits to a CartService, wrapping each listener in a callback object that
 * also receives the request's product, quantity and cut values. cartCall is lateinit, so it must
 * be assigned before any method here is called, or the access throws.
 */
package app.repository3

import cart.AddProductCallback
import cart.CartService
import cart.DeleteProductCallback
import cart.GetCartCallback
import cart.UpdateProductCallback
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.responses.CartInfo

class CartRepository {

    /**
     * Starts as an empty CartInfo and is never reassigned in this class, so getCart always returns
     * that same instance.
     */
    private var cartInfo = CartInfo()
    lateinit var cartCall: CartService

    fun fetchCart(callback: GetCartCallback.GetCartListener) {
        cartCall.getCart(GetCartCallback(callback))
    }

    fun getCart(): CartInfo {
        return cartInfo
    }

    fun changeQuantity(product: ProductItem, quantity: Int, typeOfCut: String, callback: AddProductCallback.AddProductListener) {
        cartCall.addProduct2(product, quantity, typeOfCut, AddProductCallback(product, quantity, typeOfCut, callback))
    }

    fun changeCutType(product: ProductItem, quantity: Int, typeOfCut: String, callback: UpdateProductCallback.UpdateProductListener) {
        cartCall.updateProduct(product, quantity, typeOfCut, UpdateProductCallback(product, quantity, typeOfCut, callback))
    }

    fun addProduct(product: ProductItem, callback: DeleteProductCallback.DeleteProductListener) {
        cartCall.deleteProduct2(product, DeleteProductCallback(product, callback))
    }

}
