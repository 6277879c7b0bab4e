/*
 * Builds cart requests for a ProductItem and enqueues them on the shared Retrofit cookie service,
 * leaving each response to the callback passed in. Each product call sends the product's ids, a
 * type from getProductType and its offer id, tagged with the fixed source value. No method returns
 * or waits for a result, since enqueue runs the call asynchronously.
 */
package cart

import com.vellarix.crfmobile.ecommerce.model.ProductItem
import network.RetrofitService

class CartService {

    /**
     * Sent as addedFrom on add, delete and update requests.
     */
    private val source = "search"


    /**
     * A non-empty site wins, then a null or empty type falls back to "food", otherwise the type is
     * used; for example site "" with type "x" gives "x".
     */
    private fun getProductType(product: ProductItem): String {
        return when {
            product.site.isNotEmpty() -> product.site
            product.type.isNullOrEmpty() -> "food"
            else -> product.type!!
        }
    }

    fun addProduct2(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        callback: AddProductCallback
    ): Unit {
        // "c4" offers are sent without an offer id
        val site = if (product.offerId.lowercase() == "c4") "" else product.offerId

        // The product type goes into the site field, and the local variable named site holds the
        // offer id sent as specialOffer.
        RetrofitService.instance.carrefourCookieService.addProduct(
            productId = product.referenceId,
            productEan = product.ean13,
            quantity = quantity,
            site = getProductType(product),
            typeOfCut = typeOfCut,
            specialOffer = site,
            appOrWeb = "app",
            addedFrom = source
        ).enqueue(callback)
    }


    /**
     * Touches no product; the callback receives the whole cart.
     */
    fun getCart(callback: GetCartCallback): Unit {
        RetrofitService.instance.carrefourCookieService.getCart().enqueue(callback)
    }

    fun deleteProduct2(
        product: ProductItem,
        callback: DeleteProductCallback
    ): Unit {
        // Same offer rule as addProduct2, compared after lowercasing, so "C4" is also sent as
        // empty.
        val site = if (product.offerId.lowercase() == "c4") "" else product.offerId
        // Delete sends no quantity, cut or appOrWeb.
        RetrofitService.instance.carrefourCookieService.deleteProduct(
            productId = product.referenceId,
            productEan = product.ean13,
            specialOffer = site,
            site = getProductType(product),
            addedFrom = source
        ).enqueue(callback)
    }

    fun updateProduct(
        product: ProductItem,
        quantity: Int,
        typeOfCut: String,
        callback: UpdateProductCallback
    ): Unit {
        val site = if (product.offerId.lowercase() == "c4") "" else product.offerId

        // Only this request replaces a null ean13 with an empty string; add and delete pass it
        // unchanged.
        RetrofitService.instance.carrefourCookieService.updateProduct(
            productId = product.referenceId,
            productEan = product.ean13 ?: "",
            quantity = quantity,
            site = getProductType(product),
            specialOffer = site,
            appOrWeb = "app",
            typeOfCut = typeOfCut,
            addedFrom = source
        ).enqueue(callback)
    }
}
