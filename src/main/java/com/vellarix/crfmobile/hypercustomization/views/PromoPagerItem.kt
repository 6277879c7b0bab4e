/*
 * Renders one page of a promotions pager as a product card. It binds the card to the product at
 * the page index and routes every card event to the matching callback passed to the constructor.
 * The list and flags are fixed for each instance. PromoPageContent is a PagerScope extension, so
 * it is called from a pager's page content with each page number.
 */
package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.evverel.core.domain.model.promos.MyPromosProduct

/**
 * Renders one promotional product page and forwards its interactions.
 */
internal class PromoPagerItem(
    private val products: List<MyPromosProduct>,
    private val isEditable: Boolean,
    private val isHighlighted: Boolean,
    private val clickReviews: (MyPromosProduct) -> Unit,
    private val clickFavorite: (MyPromosProduct) -> Unit,
    private val clickAllergens: () -> Unit,
    private val clickDiscount: (MyPromosProduct) -> Unit,
    private val clickCut: (MyPromosProduct) -> Unit,
    private val clickAdd: (MyPromosProduct, Int) -> Unit,
    private val clickIncrease: (MyPromosProduct, Int) -> Unit,
    private val clickDecrease: (MyPromosProduct, Int) -> Unit,
    private val clickUpdate: (MyPromosProduct, Int) -> Unit,
    private val clickProductDetail: (MyPromosProduct) -> Unit,
    private val onValueChangeProduct: (MyPromosProduct, String) -> Unit
) {
    @Composable
    fun PagerScope.PromoPageContent(page: Int) {
        // The page must be within the indices of products; any other value throws
        // IndexOutOfBoundsException.
        val product = products[page]

        // The discount link is shown only when this item is highlighted, and favoriteIcon is read
        // from the same product.
        ProductCard(
            product = product,
            showDiscountLink = isHighlighted,
            isEditable = isEditable,
            onClickReviews = { clickReviews(it) },
            favoriteIcon = products[page].favoriteIcon,
            onClickFavorite = { clickFavorite(it) },
            onClickAllergens = { clickAllergens() },
            onClickDiscount = { clickDiscount(it) },
            onClickCut = { clickCut(it) },
            onClickAdd = { item, quantity -> clickAdd(item, quantity) },
            onClickIncrease = { item, quantity -> clickIncrease(item, quantity) },
            onCLickDecrease = { item, quantity -> clickDecrease(item, quantity) },
            onClickUpdate = { item, quantity -> clickUpdate(item, quantity) },
            onClickProductDetail = { clickProductDetail(it) },
            onValueChange = { changeProductValue(onValueChangeProduct, products, page, it) }
        )
    }

    /**
     * Looks up the product again by index, so the text change is reported together with the
     * product at that page.
     */
    private fun changeProductValue(onValueChangeProduct:(MyPromosProduct, String) -> Unit,products: List<MyPromosProduct>, index: Int, value: String){
        onValueChangeProduct(products[index], value)
    }
}
