/*
 * Declares the callbacks a product card raises: an action tag, a category click, a cart toggle
 * with position and quantity, and quantity increases, decreases or exact values that carry the
 * selected cut.
 */
package app.ecommerce.productcard

import com.vellarix.crfmobile.ecommerce.model.ProductItem

interface ProductCardListener {
    fun onActionSelected(product: ProductItem, tag: String)

    fun onCategoryClicked(categoryName: String)
    fun onAddToCartToggled(product: ProductItem, position: Int, increased: Boolean, quantity: Int)

    fun onQuantityIncreased(product: ProductItem, increasedQuantity: Int, typeOfCut: String)
    fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String)
    fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String)
}
