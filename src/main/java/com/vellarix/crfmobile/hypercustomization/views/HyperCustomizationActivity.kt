package com.vellarix.crfmobile.hypercustomization.views

/**
 * The customer's personalised offers ("DETAIL_PROMOS": the products as JSON, from the navigator,
 * the store and the e-commerce offers). Its screens (PromoProductsKt, the reviews and cut sheets)
 * and the presenters its injector sets (FavoriteListPresenter, ProductPresenter) are not in the
 * build yet, so for now the screen is empty.
 */
class HyperCustomizationActivity : HiltHyperCustomizationActivity() {

    /** Told by the favourite-list panel when it closes; the screen under it is not in the build yet. */
    fun onFavoriteListHidden() = Unit

    /** Told by the allergens panel (AllergensComponent.close) when it closes. */
    fun onAllergensClosed(closed: Boolean) = Unit
}
