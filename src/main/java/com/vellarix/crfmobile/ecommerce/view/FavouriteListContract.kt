package com.vellarix.crfmobile.ecommerce.view

import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.finder.view.CutSelectionComponent

interface FavouriteListContract {
    fun setLoading(value: Boolean)
    fun setProductDetails(productDetails: Product?)
    fun onProductSelected(productID: String)
    fun isLoggedIn(): Boolean
    fun onBackPressed()
    /**
     * onHide runs when the list panel is dismissed; the default does nothing.
     */
    fun openFavouriteList(productID: String, skuID: String, onHide: () -> Unit = {})
    fun onSentStatusChanged(sended: Boolean)
    fun isCartEmpty(): Boolean
    /**
     * cutSelected names the currently chosen cut among the given items.
     */
    fun showCutSelection(cuts: ArrayList<CutSelectionComponent.CutItem>, cutSelected: String, fragmentView: CutTypeListener)
    fun showInfoTags(tags: ArrayList<InfoTag>)
    fun setFavouriteVisible(value: Boolean)
    fun getProductDetails(): Product?

    /** The product list tells its host the cart changed, so the cart badge is read again. */
    fun updateCartBadge()

    /** The product list tells its host that the next detail page is opened from the list. */
    fun setOpenedFromList(value: Boolean)

    /** The detail page asks its host to open the product's reviews. */
    fun openReviews(productId: String)

    /** The detail page reports the product as it is now (cart quantity, cut). */
    fun onFavouriteProductChanged(product: Product?)

    /** The cart changed on the detail page: the cart counter is read again. */
    fun updateCartCounter()
}
