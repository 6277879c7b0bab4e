package com.vellarix.crfmobile.finder.view

import androidx.fragment.app.Fragment
import app.base.BaseView
import app.search.model.Facet
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * Contract a finder screen implements for the presenter; methods with bodies default to doing
 * nothing, so implementers may skip them.
 */
interface FinderView : BaseView {
    fun showText(text: String)

    fun hideProgress()

    fun showEmptyState()

    fun showError()

    override fun showLoading()

    fun clearResults()

    fun showProductName(productName: String)

    fun showSubtitle(productName: String)

    fun showHeader(text: String)

    fun showProduct(product: ProductItem)

    /**
     * Default does nothing; override only where results can be hidden.
     */
    fun hideResults() {}

    fun showCharacteristicsTags(characteristicsTags: ArrayList<InfoTag>)

    fun showFragment(fragment: Fragment) {}

    override fun showMessage(productName: String)

    fun showRetry()

    fun showDetails() {}

    fun hideDetails() {}

    fun showFilters()

    fun showFacets(facets: ArrayList<Facet>)

    // What the product list (ProductsFragment) tells its host; a host without the part skips it.
    fun onSearchViewCreated() {}

    /** The search bar's back button. */
    fun resetResults()

    fun hideSuggestions() {}

    fun showInfoTags(tags: ArrayList<InfoTag>) {}

    fun hideCartLoading() {}

    fun showProductAdded(productName: String) {}

    fun showScrollTopButton() {}

    fun hideScrollTopButton() {}

    fun setFilterButtonText(text: String) {}

    /** A product with cuts: its cut is chosen before it goes to the cart. */
    fun showProductDetails(product: ProductItem) {}
}
