/*
 * Shows a paged list of products for one category URL, with a side drawer for filters, price range
 * and sort, strips of sibling and child category links, a bar of food-preference chips, and cart
 * and favourite actions on each row. A load starts in getPersistentView or in a click handler,
 * goes through loadProducts to the presenter, and comes back through productsLiveData to
 * handleProductsResult. That handler fills the title, facets, links, rows and sort buttons.
 * Scrolling near the end calls requestNextPage, which asks for the next offset, and
 * updateProductList appends that page instead of replacing the list. The handlers share url,
 * baseUrl, sortValue, currentPage and isLoadingMore, so any new path that starts a load has to
 * keep these consistent. Cart and cut changes go out to the presenter and come back through the
 * EcommerceView callbacks, which redraw the affected row with updateProduct.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.GravityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ProductAction
import analytics3.EcommerceEvent
import analytics3.PlpEvent
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.slider.RangeSlider
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import adapter.BioSelectedAdapter
import adapter.CategoryLinkListAdapter as ChildLinksAdapter
import adapter.ECommResultAdapter
import adapter.FilterAdapter
import adapter.OptionsAdapter
import adapter.CategoryLinkAdapter as ParentLinksAdapter
import com.vellarix.crfmobile.ecommerce.model.Available
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.ECommFacets
import com.vellarix.crfmobile.ecommerce.model.ECommPermanent
import com.vellarix.crfmobile.ecommerce.model.ECommResults
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink
import com.vellarix.crfmobile.ecommerce.model.EcommerceResponse
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.Options
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import com.vellarix.crfmobile.ecommerce.model.SelectedData
import com.vellarix.crfmobile.ecommerce.model.SortOptions
import com.vellarix.crfmobile.ecommerce.model.mapToEcommCategoryLink
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import app.binding2.EcommerceResultFragmentBinding
import app.binding2.FilterMenuBinding
import app.barcode.FavoriteHeartIconProvider
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import app.network2.Resource
import app.webview2.LoadUrlMode
import app.ecommerce.EcommercePresenter
import app.session.AppSession
import analytics2.AnalyticsTracker
import utils.animateAttention
import utils.capitalizeFirst
import utils.getLocalizedText
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setTextColorRes
import utils.setVisibleAnimated
import app.coupon2.setVisibleIf
import app.ecommerce.ui.SponsoredProductViewHolder as SponsoredMultipleViewHolder
import app.ecommerce.ui.ProductViewHolder2 as SponsoredSingleViewHolder
import app.ecommerce.ui.GridSponsoredViewHolder as SponsoredTwoViewHolder

/**
 * Serves as the presenter's view and as the listener for the result, filter and option adapters
 * and for the cut picker. mPresenter must be initialized before onCreate, because onCreate calls
 * attachView on it.
 */
class EcommerceResultFragment : ResultFragmentHilt(), ECommResultAdapter.ECommResultAdapterListener,
    FilterAdapter.FilterListener,
    OptionsAdapter.OptionListener, CutTypeListener,
    EcommercePresenter.EcommerceView {

    /**
     * Holds the permanent facets from the last response. Category clicks read it to decide whether
     * to show the preference warning, and onResume reads it to show or hide the preference bar.
     */
    private var permanentFilters: List<ECommPermanent>? = null

    /**
     * Holds the product from the last onQuantityChanged call. onCutTypeSelected and onCutCancelled
     * act on this product once the cut picker returns.
     */
    private var selectedProduct: ProductItem? = null

    /**
     * Records whether that quantity change was an increase. onCutTypeSelected uses it to choose
     * between adding to the cart and only updating the cut.
     */
    private var pendingIncreased: Boolean = false

    /**
     * Holds the quantity that increaseProduct receives once a cut has been chosen for the pending
     * increase.
     */
    private var pendingQuantity: Int = 0

    /**
     * Set after navigating to a fashion or nonFood detail screen. onStart clears it, syncs
     * favourites and may refresh the rows whose heart icon changed.
     */
    private var pendingNavigation: Boolean = false

    /**
     * A counter passed to sortSelectedFacets and raised by one after every response that has
     * selected facets.
     */
    private var filterVersion: Long = 0L

    /**
     * The host activity cast to FavouriteListContract in attachActivityListener. It stays null
     * when the host does not implement that contract, and every call through it is then skipped.
     */
    private var activityListener: FavouriteListContract? = null

    /**
     * Becomes true on the first onCreateView. Later view creations reuse the same binding instead
     * of inflating a new one.
     */
    private var viewCreated: Boolean = false

    /**
     * Set when an existing view is reused. The next successful product result is then ignored
     * once, so the rows already shown are not rebuilt.
     */
    private var skipNextLoad: Boolean = false

    /**
     * Holds the elapsedRealtime of the last accepted product tag click. A click less than 1000 ms
     * after it is dropped.
     */
    private var lastClickTime: Long = 0L

    /**
     * True only while the webview was opened by onUrlOpened. A back press hides the webview only
     * in that case.
     */
    private var webviewShown: Boolean = false

    /**
     * Set in onStop. onRefreshAfterStop reloads the current url once and then clears it.
     */
    private var reloadOnStart: Boolean = false

    /**
     * Set in onPause, so onStart sends screen analytics again only when it follows a pause, not on
     * the first start.
     */
    private var wasPaused: Boolean = false

    /**
     * Records whether the last response had facets. updateFiltersVisibility does nothing while it
     * is false.
     */
    private var hasFacets: Boolean = false

    /**
     * Must be set before productAdapter is first read, because createProductAdapter passes it to
     * the adapter.
     */
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider

    /**
     * True when five or more filters are selected. filterOptionAdapter then blocks further
     * options.
     */
    private var manyFiltersSelected: Boolean = false

    // Set while the user drags the price slider, so the price fields do not push values back.
    private var priceFilterFlag: Boolean = false

    /**
     * Kept so the old watcher can be removed before a new one is attached each time the price
     * facet opens. Without this, a field would run every earlier watcher too.
     */
    private var minPriceWatcher: TextWatcher? = null

    private var maxPriceWatcher: TextWatcher? = null

    // Whether a peltafen banner was in view at the last scroll (PeltaFenScrollListener).
    var priceFlag: Boolean = false

    /**
     * Set in onAttach when the context implements CategoryIdProvider. Its id goes to the presenter
     * each time the view is created.
     */
    private var categoryIdProvider: CategoryIdProvider? = null

    /**
     * Holds the hash of the price range last sent with onApplyFiltersClick, so applying the same
     * range twice starts no second load.
     */
    private var lastBreadcrumbHash: Int = 0

    /**
     * Inflated once in getPersistentView and kept for the life of the fragment, so view state
     * survives when the view is recreated.
     */
    lateinit var binding: EcommerceResultFragmentBinding

    lateinit var mPresenter: EcommercePresenter

    private var productWithCuts: ProductItem? = null

    /**
     * The rows loaded so far. It is assigned on the first result or in clearProducts, which is why
     * syncProductFromActivity checks isInitialized first.
     */
    lateinit var listResultsItem: MutableList<ProductItem>

    /**
     * The URL of the current request, including any category or filter. baseUrl holds the URL that
     * resets and reloads return to.
     */
    lateinit var url: String

    /**
     * The zero-based index of the last page requested. The page offset is currentPage * pageSize.
     */
    private var currentPage: Int = 0

    /**
     * True from the moment the next page is requested until its result arrives. It decides whether
     * results are appended or replace the list, and which spinner is shown.
     */
    private var isLoadingMore: Boolean = false

    /**
     * The total hit count from the last response that had one. hasMorePages compares it with the
     * pages already loaded.
     */
    private var totalResults: Long = 0L

    /**
     * The sort parameter without its "?sort=" prefix. When it is empty, loadProducts requests
     * results without a sort.
     */
    private var sortValue: String = ""

    /**
     * The sort value the server last marked as selected. It is compared with sortValue to detect a
     * sort change that is not yet applied.
     */
    private var savedSortValue: String = ""

    private var categoryName: String = ""

    private var baseUrl: String = ""

    /**
     * The number of items per page. The list must also hold at least this many items before paging
     * is tried.
     */
    private val pageSize = 24
    /**
     * Paging stops once currentPage is greater than this value.
     */
    private val pageLimit = 42

    /**
     * The selected facets after merging and price formatting. They feed the filter adapter and the
     * URLs built for category options.
     */
    private var selectedFilters: List<SelectedData> = emptyList()

    /**
     * Every assignment runs setFilterButtonsVisible, so true shows the apply and delete buttons
     * and false shows only the close button.
     */
    private var rangeBarModified: Boolean by Delegates.observable(false) { _, _, newValue ->
        setFilterButtonsVisible(newValue)
    }

    /**
     * Built lazily on first use, so favoriteProductIconHandler has already been set when the
     * adapter is created.
     */
    private val productAdapter: ECommResultAdapter by lazy { createProductAdapter() }

    private val filterAdapter = FilterAdapter(emptyList(), this)
    private val filterOptionAdapter = OptionsAdapter(emptyList(), this)
    private val navArgs: EcommerceResultFragmentArgs by navArgs()
    /**
     * The preference sheet calls onPermanentRemoved when one preference is removed, and
     * reloadCurrentUrl for its other reload.
     */
    private var bioFilterDialog: FoodPreferencesBottomSheet =
        FoodPreferencesBottomSheet(::onPermanentRemoved, ::reloadCurrentUrl)
    private var selectedFiltersAdapter = BioSelectedAdapter(emptyList())
    /**
     * The adapter position to refresh after favourites change. It is set by onItemDetailsRequested
     * and by navigation to a fashion or nonFood detail screen.
     */
    private var lastPosition: Int = -1
    /**
     * Set by onItemRemoved. showFavoriteListDialog refreshes this position together with
     * lastPosition.
     */
    private var lastAdapterPosition: Int = -1

    /**
     * Cuts the value toward zero before adding the euro sign, so 12.9 becomes "12 €".
     */
    private fun formatPriceLabel(value: Float): String {
        val price = value.toInt()
        return "$price €"
    }

    private fun formatSeparator(value: Float): String {
        return "|"
    }

    /**
     * Runs on every slider change: it mirrors the values into the text fields, picks the label
     * style, sends the range to the presenter and shows the apply button.
     */
    private fun onPriceSliderChanged(
        maxPrice: Float,
        menu: FilterMenuBinding,
        slider: RangeSlider
    ) {
        updatePriceHints(slider, menu)

        val maxValue = slider.values[1]
        val minValue = slider.values[0]

        // Labels change to "|" when the two thumbs are closer than a tenth of maxPrice. With
        // maxPrice 300, a range of 100 to 125 (a gap of 25, below 30) shows "|" and a range of 100
        // to 140 shows prices.
        if (maxValue - minValue < maxPrice * 0.1f) {
            menu.rangeBar.setLabelFormatter { value -> formatSeparator(value) }
        } else {
            // Restaura custom formatter
            menu.rangeBar.setLabelFormatter { value -> formatPriceLabel(value) }
        }

        // Setting rangeBarModified to true here makes the apply and delete buttons appear through
        // its observer.
        mPresenter.updatePriceRange(minValue, maxValue)
        rangeBarModified = true
    }

    private fun updatePriceHints(slider: RangeSlider, menu: FilterMenuBinding) {
        // These writes trigger the price text watchers, which do nothing while priceFilterFlag is
        // set during a drag.
        menu.tvMinPrice.setText(slider.values[0].toInt().toString())
        menu.tvMaxPrice.setText(slider.values[1].toInt().toString())
    }

    /**
     * A link that has a category URL, is not a "WEB" link and is not the current category loads
     * natively. A "WEB" link opens in the webview. Any other non-empty behavior shows an error,
     * and an empty behavior does nothing.
     */
    private fun onParentCategoryClick(item: EcommCategoryLink) {
        if (item.categoryUrl.isNotEmpty() && item.behavior != "WEB" && !item.currentCategory) {
            updateCategoryId(item.id)
            binding.webview.visibility = View.GONE
            // The preference warning appears only when at least one permanent filter is selected,
            // because those selections carry over to the new category.
            if (permanentFilters?.any { it.selected } == true) {
                showBioWarning()
            }
            loadCategory(item)
            return
        }
        if (item.behavior.isNotEmpty()) {
            if (item.behavior == "WEB") {
                (binding.recyclerParentLinks.adapter as ParentLinksAdapter<*>).selectCategory(item)
                binding.webview.loadUrl(item.behaviorUrl, "", false, LoadUrlMode.LOAD_URL)
                binding.webview.visibility = View.VISIBLE
                binding.clFilters.visibility = View.GONE
                return
            }
            showFailure(FailureType.FINDER_ERROR)
        }
    }

    /**
     * Works like onParentCategoryClick, except that either categoryUrl or a relative url is enough
     * for a native load, and the child strip is updated.
     */
    private fun navigateToCategory(item: EcommCategoryLink) {
        logFragmentMessage(this, "onClickChildAdapterItem: " + Gson().toJson(item))
        if ((item.categoryUrl.isNotEmpty() || item.url.isNotEmpty()) && item.behavior != "WEB") {
            updateCategoryId(item.id)
            binding.webview.visibility = View.GONE
            if (permanentFilters?.any { it.selected } == true) {
                showBioWarning()
            }
            (binding.recyclerParentLinks.adapter as ParentLinksAdapter<*>).enableCurrentChildDescendant()
            loadCategory(item)
            return
        }
        if (item.behavior.isNotEmpty()) {
            if (item.behavior == "WEB") {
                (binding.recyclerChildLinks.adapter as ChildLinksAdapter<*>).selectChildLink(item)
                binding.webview.loadUrl(item.behaviorUrl, "", false, LoadUrlMode.LOAD_URL)
                binding.webview.visibility = View.VISIBLE
                binding.clFilters.visibility = View.GONE
                return
            }
            showFailure(FailureType.FINDER_ERROR)
        }
    }

    // Warns that the selected food preferences are kept when changing category.
    private fun showBioWarning() {
        // The running animation is cleared first, so clicking again restarts the attention
        // animation instead of stacking a second one.
        binding.bioWarningMessage.container.clearAnimation()
        setVisibleIf(binding.bioWarningMessage.mcvContainer, true)
        animateAttention(binding.bioWarningMessage.container)
    }

    /**
     * When display_name is null, the two titles and categoryName all fall back to the same string
     * resource.
     */
    private fun updateCategoryTitle(ecommerceResponse: EcommerceResponse?) {
        val b = binding
        ecommerceResponse?.category?.let { category ->
            b.viewToolbarTittle.toolbarTitle.text = category.display_name ?: getString(R.string.cart_info_food)
            b.viewToolbarTittleWithBack.toolbarTitle.text = category.display_name ?: getString(R.string.cart_info_food)
            categoryName = category.display_name ?: getString(R.string.cart_info_food)
        }
        ecommerceResponse?.results?.let { results ->
            val title = b.viewToolbarTittle.toolbarTitle
            // Appends the count to whatever text the title already holds. A title "Fruit" with 120
            // results becomes "Fruit (120)", which is why the category name is written before this
            // step.
            title.text = "${title.text} (${results.totalResults})"
            b.viewToolbarTittleWithBack.toolbarNumber.text = " (${results.totalResults})"
        }
    }

    private fun observeCustomerLists() {
        mPresenter.customerListLiveData.observe(viewLifecycleOwner) { result ->
            handleCustomerListResult(result)
        }
    }

    /**
     * A Success that carries null data does nothing. onDestroyView posts exactly that value so an
     * old list is not shown again when the view is observed anew.
     */
    private fun handleCustomerListResult(result: Resource<CustomerListResponse>) {
        when (result) {
            is Resource.Loading -> logFragmentMessage(this, "Resource.Loading")

            is Resource.Success -> {
                val data = result.data ?: return
                // The lists are shown only when the host is EcommerceActivity, and the callback
                // opens the favourites flow afterwards.
                if (activity is EcommerceActivity) {
                    (activity as EcommerceActivity).showCustomerLists(data.customerShoppingList ?: emptyList()) {
                        showFavoriteListDialog()
                    }
                }
            }

            is Resource.Failure -> {
                logFragmentMessage(this, "Resource.Error")
                // Only the NOT_FAVOURITE_LIST failure shows the empty-list view; every other
                // failure is only logged.
                if (result.failureType == FailureType.NOT_FAVOURITE_LIST && activity is EcommerceActivity) {
                    (activity as EcommerceActivity).showEmptyFavouriteList()
                }
            }
        }
    }

    /**
     * A result with null items rolls back a pending page request and leaves the rows unchanged.
     */
    private fun updateProductList(eCommResult: ECommResults) {
        val items = eCommResult.items ?: return cancelLoadMore()
        // A page request appends to the current rows. Any other result resets currentPage to 0 and
        // replaces the rows.
        if (isLoadingMore) {
            isLoadingMore = false
            listResultsItem.addAll(items)
            logFragmentMessage(this, "set itemsResult size: ${listResultsItem.size}")
        } else {
            currentPage = 0
            listResultsItem = items as MutableList<ProductItem>
            logFragmentMessage(this, "set itemsResult new size: ${listResultsItem.size}")
        }
        // The adapter gets a new ArrayList each time, but it holds the same ProductItem objects,
        // so changes to an item show in both lists.
        productAdapter.listItems = ArrayList(listResultsItem)
    }

    /**
     * Undoes the increment from requestNextPage. If page 3 fails, currentPage returns to 2 and the
     * next scroll to the end asks for page 3 again.
     */
    private fun cancelLoadMore() {
        if (isLoadingMore) {
            isLoadingMore = false
            currentPage--
        }
    }

    /**
     * The casts below need both adapters to be set. updateSiblingAndChildLinks always passes
     * lists, which may be empty, so both adapters exist.
     */
    private fun setupCategoryLinks(parentLinks: List<EcommCategoryLink>?, childLinks: List<EcommCategoryLink>?) {
        val b = binding
        b.recyclerParentLinks.adapter = parentLinks?.let { createParentLinksAdapter(it) }
        b.recyclerParentLinks.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.recyclerChildLinks.adapter = childLinks?.let { createChildLinksAdapter(it) }
        b.recyclerChildLinks.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        scrollParentLinks((b.recyclerParentLinks.adapter as ParentLinksAdapter<*>).getCurrentIndex())
        scrollChildLinks((b.recyclerChildLinks.adapter as ChildLinksAdapter<*>).indexOfCurrentCategory())
        // When the current category is among the child links, the parent strip marks the parent
        // that contains it.
        if ((b.recyclerChildLinks.adapter as ChildLinksAdapter<*>).indexOfCurrentCategory() != -1) {
            (binding.recyclerParentLinks.adapter as ParentLinksAdapter<*>).enableCurrentChildDescendant()
        }
        // Posted to the view's queue, so the scroll runs after the new adapter has been laid out.
        b.recyclerParentLinks.post { scrollToCurrentCategory(parentLinks, b) }
    }

    /**
     * Scrolls the parent strip so the current category sits third from the start. Index 5 scrolls
     * to position 3, indexes 1 and 2 scroll to 0, and index 0 leaves the strip as it is. A null
     * list gives index 0, so nothing moves.
     */
    private fun scrollToCurrentCategory(
        list: List<EcommCategoryLink>?,
        fragmentBinding: EcommerceResultFragmentBinding
    ) {
        val currentCategory = list?.firstOrNull { link -> link.currentCategory }
        val indexOf = if (list != null) list.indexOf(currentCategory) else 0
        when (indexOf) {
            2 -> {
                fragmentBinding.recyclerParentLinks.scrollToPosition(0)
            }

            1 -> {
                fragmentBinding.recyclerParentLinks.scrollToPosition(0)
            }

            0 -> {
            }

            else -> {
                val position = indexOf - 2
                fragmentBinding.recyclerParentLinks.scrollToPosition(position)
            }
        }
    }

    /**
     * The bar is shown only when the response has permanent facets. Its empty-state text lists
     * every permanent facet name, and the sheet only gets the entries that have a categoryUrl.
     */
    private fun setupPermanentFilters(list: List<ECommPermanent>) {
        permanentFilters = list
        binding.viewFilterBio.root.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        updateSelectedBio(list.filter { it.selected })
        binding.viewFilterBio.tvEmptyFilter.text = joinPermanentNames(list)
        val dialog = bioFilterDialog
        dialog.setItems(list.filter { item -> !item.categoryUrl.isNullOrEmpty() })
        // The sheet's buttons follow whether any of its items is selected.
        dialog.updateButtons(dialog.hasSelection())
        // The click handler filters the list again and opens the sheet, so the sheet always shows
        // the list from the latest response.
        binding.viewFilterBio.clBody.setOnClickListener { onShowBioClick(list) }
    }

    private fun onShowBioClick(list: List<ECommPermanent>) {
        val dialog = bioFilterDialog
        val filtered = list.filter { item -> !item.categoryUrl.isNullOrEmpty() }
        dialog.setItems(filtered)
        dialog.show(parentFragmentManager, "PreferencesBioDialog")
    }

    private fun createChildLinksAdapter(list: List<EcommCategoryLink>): ChildLinksAdapter<EcommCategoryLink> {
        return PeltaFenLinkListAdapter(list.toMutableList()) { _, it1 -> navigateToCategory(it1) }
    }

    private fun createParentLinksAdapter(list: List<EcommCategoryLink>): ParentLinksAdapter<EcommCategoryLink> {
        return CategoryLinkListAdapter(list.toMutableList()) { _, it1 -> onParentCategoryClick(it1) }
    }

    /**
     * Sort controls show only for a non-empty list of options. A null list and an empty list both
     * hide the title and the buttons.
     */
    private fun setupSortOptions(eCommResult: ECommResults) {
        val sortOptions = eCommResult.sortOptions
        if (sortOptions != null) {
            if (sortOptions.isNotEmpty()) {
                setSortVisible(true)
                // Old radio buttons are removed first, so each response rebuilds the group instead
                // of adding duplicate buttons.
                clearSortOptions()
                addSortOptions(sortOptions)
                return
            }
            setSortVisible(false)
            return
        }
        setSortVisible(false)
    }

    private fun showLoadingMore(isShow: Boolean) {
        if (isShow) {
            binding.progress.visibility = View.VISIBLE
            return
        }
        binding.progress.visibility = View.GONE
    }

    private fun updateTotalResults(eCommResult: ECommResults) {
        // A null total keeps the previous value, so paging goes on with the old count.
        eCommResult.totalResults?.let { totalResults = it.toLong() }
    }

    /**
     * A first fully visible row past position 0 shows the toolbar filter button and hides the
     * filter bar with a 500 ms animation. Back at the top, the two swap.
     */
    private fun updateFiltersVisibility(position: Int) {
        // Needs an attached activity, because the root of the window's decor view is cast to
        // ViewGroup.
        val group = activity?.window?.decorView?.rootView as ViewGroup
        if (hasFacets) {
            if (position > 0) {
                binding.viewToolbarTittleWithBack.llcFilter.visibility = View.VISIBLE
                setVisibleAnimated(binding.clFilters, false, 500L, group)
                return
            }
            binding.viewToolbarTittleWithBack.llcFilter.visibility = View.INVISIBLE
            setVisibleAnimated(binding.clFilters, true, 500L, group)
        }
    }

    private fun setFilterButtonsVisible(show: Boolean) {
        val menu = binding.drawerContent
        setVisibleIf(menu.applyButton, show)
        setVisibleIf(menu.deletefilters, show)
        setVisibleIf(menu.closeButton, !show)
    }

    /**
     * After a delay, and only if the favourites changed, the rows at lastPosition and
     * lastAdapterPosition are redrawn so their heart icons match.
     */
    private fun showFavoriteListDialog() {
        FavoriteListViewComponent.run { lifecycleScope.launchAfterDelay {
            favoriteProductIconHandler.runIfFavoritesChanged {
                productAdapter.notifyItemChanged(lastPosition)
                productAdapter.notifyItemChangedAt(lastAdapterPosition)
            }
        } }
    }

    private fun observeProducts() {
        mPresenter.productsLiveData.observe(viewLifecycleOwner) { result ->
            handleProductsResult(result)
        }
    }

    /**
     * The loading state picks the spinner from isLoadingMore: the bottom spinner for a page
     * request, the full-screen loader otherwise.
     */
    private fun handleProductsResult(resource: Resource<EcommerceResponse>) {
        when (resource) {
            is Resource.Loading -> {
                logFragmentMessage(this, "Resource.Loading")
                handleLoadingStart(isLoadingMore)
            }

            is Resource.Success -> {
                logFragmentMessage(this, "Resource.Success")
                binding.viewNoProductContainer.root.visibility = View.GONE
                handleLoadingEnd(isLoadingMore)

                // When the view was just reused, this one result is skipped and the flag is
                // cleared, so the rows already on screen stay.
                if (!skipNextLoad) {
                    binding.viewFilterBio.clBody.visibility = View.VISIBLE
                    val response = resource.data
                    updateCategoryTitle(response)
                    setupFilters(response?.facets)
                    updateSiblingAndChildLinks(response)
                    val results = response?.results
                    if (results != null) {
                        updateTotalResults(results)
                        updateProductList(results)
                        // The first breadcrumb's category id, together with the current site,
                        // starts the presenter's category load.
                        val categoryId = response.breadcrumb?.items?.firstOrNull()?.categoryId
                        if (categoryId != null) {
                            saveCategoryBreadcrumb(categoryId.toString(), mPresenter.getCurrentSite())
                        }
                        // Sort buttons are rebuilt only when results exist; a response without
                        // results only rolls back the page request.
                        setupSortOptions(results)
                    } else {
                        cancelLoadMore()
                    }
                } else {
                    skipNextLoad = false
                }
            }

            is Resource.Failure -> {
                logFragmentMessage(this, "Resource.Error")
                binding.viewFilterBio.clBody.visibility = View.GONE
                binding.clFilters.visibility = View.GONE
                handleLoadingEnd(isLoadingMore)

                // A failed first load shows the empty state and clears the sort. A failed page
                // request only rolls back currentPage and leaves the rows.
                if (!isLoadingMore) {
                    resetFilters()
                } else {
                    cancelLoadMore()
                }
            }
        }
    }

    /**
     * Hides the filter bar, shows the no-product view and forgets the sort, so the next load has
     * no sort.
     */
    private fun resetFilters() {
        setVisibleIf(binding.clFilters, false)
        binding.viewNoProductContainer.root.visibility = View.VISIBLE
        sortValue = ""
    }

    private fun saveCategoryBreadcrumb(categoryId: String, typeId: String) {
        // The site id goes to the presenter before loadCategory.
        mPresenter.updateSiteId(typeId)
        mPresenter.loadCategory(categoryId, typeId, categoryName)
    }

    /**
     * Registered with viewLifecycleOwner, so the callback goes away with the view. setupViews
     * registers it again each time a view is created.
     */
    private fun setupBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedAction()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Sends an impression for a sponsored row at most once, because the item itself is marked as
     * sent. Position -1, where no row is visible, is ignored.
     */
    private fun sendCitrusImpression(itemPosition: Int) {
        if (itemPosition != -1) {
            val item = productAdapter.getItem(itemPosition)
            if (item.citrusAdId != null && !item.citrusImpressionSend) {
                item.citrusImpressionSend = true
                trackCitrusImpression(item.citrusAdId)
            }
        }
    }

    /**
     * A non-empty list shows the chips and the counter with its size. An empty list shows the
     * plain text of all preference names instead.
     */
    private fun updateSelectedBio(list: List<ECommPermanent>) {
        val bio = binding.viewFilterBio
        if (list.isNotEmpty()) {
            bio.tvEmptyFilter.visibility = View.GONE
            bio.recycler.visibility = View.VISIBLE
            setVisibleIf(bio.flCounter, true)
            bio.tvCounter.text = list.size.toString()
            selectedFiltersAdapter.listItems = list
            return
        }
        bio.tvEmptyFilter.visibility = View.VISIBLE
        setVisibleIf(bio.flCounter, false)
        bio.recycler.visibility = View.GONE
    }

    /**
     * innerAdapterPosition -1 means the product is a top-level row. Any other value means it sits
     * inside a sponsored row at mainAdapterPosition.
     */
    override fun updateProduct(item: ProductItem) {
        if (item.innerAdapterPosition == -1) {
            updateMainItem(item.mainAdapterPosition, item)
            return
        }
        updateInnerItem(item.mainAdapterPosition, item)
    }

    /**
     * The presenter receives the new category id before initPeltaFen runs for the activity.
     */
    private fun updateCategoryId(categoryId: String?) {
        mPresenter.setCategoryId(categoryId)
        mPresenter.initPeltaFen(requireActivity())
    }

    /**
     * Copies the cart state and the chosen cut from the product detail screen into every row with
     * the same id, then redraws the whole list. It does nothing when no rows are loaded or the
     * activity returns no product.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun syncProductFromActivity() {
        if (::listResultsItem.isInitialized) {
            val product = activityListener?.getProductDetails() ?: return
            for (item in listResultsItem) {
                if (item.id == product.id) {
                    product.offer?.let { offer -> item.addedToCart = offer.addedToCart }
                    product.typeOfCut?.let { typeOfCut ->
                        item.typeOfCut = typeOfCut
                        item.selectedCut = typeOfCut
                    }
                }
            }
            binding.recyclerResult.adapter?.notifyDataSetChanged()
        }
    }

    private fun updateBioFilterVisibility() {
        // Runs on each onResume, so the bar follows the permanent facets from the last response.
        binding.viewFilterBio.root.visibility =
            if (permanentFilters.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Position -1 means the row is not known and is ignored. Otherwise the item is replaced in the
     * adapter and redrawn.
     */
    private fun updateMainItem(mainAdapterPosition: Int, newItem: ProductItem) {
        if (mainAdapterPosition != -1) {
            productAdapter.replaceItem(mainAdapterPosition, newItem)
            productAdapter.notifyItemChanged(mainAdapterPosition)
        }
    }

    /**
     * categoryUrl wins over the relative url, which is appended to a fixed API base. Both paths
     * set url and baseUrl, so later resets return to this category. When both are empty, nothing
     * loads.
     */
    private fun loadCategory(item: EcommCategoryLink) {
        if (item.categoryUrl.isNotEmpty()) {
            url = item.categoryUrl
            baseUrl = item.categoryUrl
            // clearProducts resets the paging state and the rows before the request, and the false
            // argument keeps the full-screen loader hidden.
            clearProducts()
            loadProducts(url, false)
            return
        }
        if (item.url.isNotEmpty()) {
            url = "https://www.shop.example/cloud-api/plp-food-papi/v1/" + item.url
            baseUrl = "https://www.shop.example/cloud-api/plp-food-papi/v1/" + item.url
            clearProducts()
            loadProducts(url, false)
        }
    }

    /**
     * Works only while the sponsored row is on screen; with no view holder the update is skipped.
     * The holder type follows item.type, and only the single layout also notifies the adapter.
     */
    private fun updateInnerItem(mainAdapterPosition: Int, newItem: ProductItem) {
        if (mainAdapterPosition != -1) {
            val item = productAdapter.getItem(mainAdapterPosition)
            val holder = binding.recyclerResult.findViewHolderForAdapterPosition(mainAdapterPosition) ?: return
            when (item.type) {
                "sponsored_single" -> {
                    (holder as SponsoredSingleViewHolder).updateProduct(newItem)
                    productAdapter.notifyItemChanged(mainAdapterPosition)
                }

                "sponsored_two" -> {
                    (holder as SponsoredTwoViewHolder).refreshItem(newItem)
                }

                "sponsored_multiple" -> {
                    (holder as SponsoredMultipleViewHolder).refreshItem(newItem)
                }
            }
        }
    }

    /**
     * Resets paging and shows an empty list, so the next result replaces rows instead of appending
     * to them.
     */
    private fun clearProducts() {
        isLoadingMore = false
        currentPage = 0
        listResultsItem = ArrayList()
        productAdapter.listItems = ArrayList(listResultsItem)
    }

    private fun joinPermanentNames(list: List<ECommPermanent>): String {
        // Joins the preference names with slashes, so "A" and "B" become "A/B".
        return list.map { it.text }.joinToString("/")
    }

    private fun setupBioRecycler() {
        binding.viewFilterBio.recycler.adapter = selectedFiltersAdapter
        val recycler = binding.viewFilterBio.recycler
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = 0
        manager.justifyContent = 2
        manager.alignItems = 2
        recycler.layoutManager = manager
    }

    private fun createProductAdapter(): ECommResultAdapter {
        // Needs favoriteProductIconHandler to be set when productAdapter is first read.
        return ECommResultAdapter(emptyList(), favoriteProductIconHandler, this)
    }

    private fun setupOptionsRecycler() {
        val menu = binding.drawerContent
        menu.categoryList.adapter = filterOptionAdapter
        menu.categoryList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun scrollChildLinks(position: Int) {
        if (position != -1) {
            binding.recyclerChildLinks.layoutManager?.scrollToPosition(position)
        }
    }

    private fun setupFilterRecycler() {
        val menu = binding.drawerContent
        menu.filterList.adapter = filterAdapter
        menu.filterList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun loadInitialProducts() {
        val args = navArgs
        // The argument "default" means no URL was passed, and then nothing loads. A passed but
        // empty URL shows the empty state and an error.
        if (args.urlData != "default") {
            url = args.urlData
            baseUrl = args.urlData
            logFragmentMessage(this, "urlFragment: $url")
            if (url.isNotEmpty()) {
                loadProducts(url)
                return
            }
            resetFilters()
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Hides the same indicator that handleLoadingStart showed for the same request type.
     */
    private fun handleLoadingEnd(askingMoreItems: Boolean) {
        if (askingMoreItems) {
            showLoadingMore(false)
            return
        }
        hideLoading()
    }

    private fun handleLoadingStart(askingMoreItems: Boolean) {
        if (askingMoreItems) {
            showLoadingMore(true)
            return
        }
        showLoading()
    }

    /**
     * The presenter first gets the first option's localized text. The option the server marks as
     * selected then sets both sortValue and savedSortValue, stripped of "?sort=", so "?sort=price"
     * becomes "price".
     */
    private fun addSortOptions(listSortOptions: List<SortOptions>) {
        binding.drawerContent.radioButtonsContainer.orientation = LinearLayout.VERTICAL
        if (listSortOptions.isNotEmpty()) {
            mPresenter.setSortValue(getLocalizedText(listSortOptions[0].text ?: "", requireContext()))
        }
        for (options in listSortOptions) {
            val button = AppCompatRadioButton(requireContext())
            button.id = View.generateViewId()
            button.text = getLocalizedText(options.text ?: "", requireContext())
            button.textSize = 16.0f
            // The font is loaded from the assets for every button in the loop.
            button.typeface = Typeface.createFromAsset(context?.assets, "fonts/SourceSansPro-SemiBold.ttf")
            button.setTextColorRes(R.color.carrefourPrimaryText)
            if (options.selected == true) {
                button.isChecked = true
                sortValue = (options.url ?: "").replace("?sort=", "")
                savedSortValue = (options.url ?: "").replace("?sort=", "")
            } else {
                button.isChecked = false
            }
            button.setOnClickListener { onSortOptionClick(options) }
            binding.drawerContent.radioButtonsContainer.isSelected
            binding.drawerContent.radioButtonsContainer.addView(button)
        }
    }

    /**
     * Reloads only when the tapped option differs from the server's selected sort. this.url is
     * used because the local url holds the option's own URL.
     */
    private fun onSortOptionClick(item: SortOptions) {
        mPresenter.setSortValue(item.text ?: "")
        val url = item.url
        sortValue = (url ?: "").replace("?sort=", "")
        logFragmentMessage(this, "sortValue: $sortValue")
        if (savedSortValue != sortValue) {
            // loadProducts reads sortValue, so this request carries the new sort.
            loadProducts(this.url)
        }
    }

    /**
     * Returns the drawer from an option list to its main page and restores the main page's button
     * labels.
     */
    private fun showCategoryMenu() {
        val menu = binding.drawerContent
        menu.mainPage.visibility = View.VISIBLE
        menu.closeButton.text = getString(R.string.check_mehtod_help_button)
        menu.deletefilters.text = getString(R.string.shop_search_filter_remove)
        menu.categoryMenu.visibility = View.GONE
    }

    private fun setSortVisible(flag: Boolean) {
        logFragmentMessage(this, "haveSortOptions" + binding.drawerContent.sortTitle.text)
        if (flag) {
            binding.drawerContent.sortTitle.visibility = View.VISIBLE
            binding.drawerContent.radioButtonsContainer.visibility = View.VISIBLE
            return
        }
        binding.drawerContent.sortTitle.visibility = View.GONE
        binding.drawerContent.radioButtonsContainer.visibility = View.GONE
    }

    /**
     * Existing scroll listeners are cleared first, because setupViews runs on every view creation
     * and would otherwise add listeners again and again.
     */
    private fun setupResultsRecycler() {
        val b = binding
        b.recyclerResult.adapter = productAdapter
        b.recyclerResult.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerResult.clearOnScrollListeners()
        b.recyclerResult.addOnScrollListener(PeltaFenScrollListener(b.recyclerResult.layoutManager as LinearLayoutManager, this))
        b.recyclerResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                // The filter bar follows the first fully visible row only when scrolling stops,
                // not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                updateFiltersVisibility(manager?.findFirstCompletelyVisibleItemPosition() ?: 0)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.layoutManager != null) {
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val childCount = manager.childCount
                    val itemCount = manager.itemCount
                    val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    sendCitrusImpression(firstVisibleItemPosition)
                    sendCitrusImpression(manager.findLastVisibleItemPosition())
                    // Asks for the next page when the last row is visible, more pages remain, the
                    // page limit is not passed, at least 24 rows are loaded and no request is
                    // pending. With 100 results and 24 rows loaded on page 0, the next request is
                    // page 1 at offset 24.
                    if (!hasMorePages() &&
                        currentPage <= pageLimit &&
                        childCount + firstVisibleItemPosition >= itemCount &&
                        firstVisibleItemPosition >= 0 &&
                        itemCount >= pageSize &&
                        !isLoadingMore
                    ) {
                        isLoadingMore = true
                        requestNextPage()
                    }
                }
                // Any vertical scroll removes focus from an edited row and hides the keyboard of
                // its quantity field.
                if (dy != 0) {
                    val focusedChild = binding.recyclerResult.focusedChild
                    if (focusedChild != null) {
                        focusedChild.clearFocus()
                        hideKeyboard(focusedChild.findViewById(R.id.cb_quantity))
                    }
                }
            }
        })
    }

    // True once the current page reaches the last page of the total results.
    private fun hasMorePages(): Boolean {
        // Uses integer division. With 100 results the page count is 100 / 24 = 4, so pages 0 to 3
        // still allow a request and page 4 stops paging.
        val pages = totalResults.toInt() / pageSize
        return currentPage >= pages
    }

    private fun scrollParentLinks(position: Int) {
        if (position != -1) {
            binding.recyclerParentLinks.layoutManager?.scrollToPosition(position)
        }
    }

    private fun clearSortOptions() {
        binding.drawerContent.radioButtonsContainer.removeAllViews()
    }

    /**
     * Clears the price range to zeros, both sort values and the selected-filter flag, then reloads
     * the category's base URL.
     */
    private fun resetAllFilters() {
        mPresenter.setPriceRange(0.0f, 0.0f, 0.0f)
        sortValue = ""
        savedSortValue = ""
        url = baseUrl
        manyFiltersSelected = false
        loadProducts(baseUrl)
    }

    private fun attachActivityListener() {
        activityListener = activity as? FavouriteListContract
    }

    private fun requestNextPage() {
        // The page number goes up before the request; cancelLoadMore takes it back if the page
        // brings no rows.
        currentPage++
        loadNextPage()
    }

    private fun trackCitrusClick(citrusAdId: String?) {
        if (citrusAdId != null) {
            mPresenter.fetchCitrusAdClick(citrusAdId)
        }
    }

    /**
     * Runs on every view creation, including a reused binding, so all listeners and observers are
     * attached again to the current view lifecycle.
     */
    private fun setupViews() {
        val b = binding
        setupResultsRecycler()
        setupFilterRecycler()
        setupOptionsRecycler()
        setupBioRecycler()
        b.viewToolbarTittleWithBack.filters.setOnClickListener {
            showCategoryMenu()
            b.drawerLayout.openDrawer(GravityCompat.END)
        }
        b.clFilters.setOnClickListener {
            showCategoryMenu()
            b.drawerLayout.openDrawer(GravityCompat.END)
        }
        // In an option list the close button goes back to the main drawer page; on the main page
        // it closes the drawer.
        b.drawerContent.closeButton.setOnClickListener {
            if (b.drawerContent.categoryMenu.visibility == View.VISIBLE) {
                showCategoryMenu()
            } else {
                b.drawerLayout.closeDrawer(GravityCompat.END)
            }
        }
        b.drawerContent.ivCloseFilter.setOnClickListener { b.drawerLayout.closeDrawers() }
        b.viewToolbarTittle.backArrow.setOnClickListener { onBackPressedAction() }
        b.viewToolbarTittleWithBack.backArrow.setOnClickListener { onBackPressedAction() }
        b.drawerContent.applyButton.setOnClickListener { onApplyFiltersClick(b) }
        b.drawerContent.ivBackFilterMenu.setOnClickListener { showCategoryMenu() }
        b.drawerContent.ivCloseFilterMenu.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerLayout.closeDrawers()
            }
        }
        b.drawerContent.deletefilters.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerLayout.closeDrawers()
            }
            // The reset reloads even when the drawer was already closed.
            resetAllFilters()
        }
        b.viewFilterBio.tvTittle.text = getString(R.string.food_preferences_tittle)
        setupBackPressed()
        observeProducts()
        observeCustomerLists()
        attachActivityListener()
        // Depends on attachActivityListener running just before, because it reads
        // activityListener.
        syncProductFromActivity()
        binding.bioWarningMessage.btnClose.setOnClickListener {
            setVisibleIf(binding.bioWarningMessage.mcvContainer, false)
        }
        // Depends on setupResultsRecycler having set a LinearLayoutManager earlier in this method.
        val manager = binding.recyclerResult.layoutManager as LinearLayoutManager
        binding.recyclerResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                sendCitrusImpression(manager.findLastCompletelyVisibleItemPosition())
            }
        })
    }

    /**
     * In an option list, apply only returns to the drawer's main page. On the main page it updates
     * the filter bar and closes the drawer through onBackPressedAction. Either way, a changed
     * price range then starts a reload by price.
     */
    private fun onApplyFiltersClick(fragmentBinding: EcommerceResultFragmentBinding) {
        if (fragmentBinding.drawerContent.categoryMenu.visibility == View.VISIBLE) {
            setVisibleIf(fragmentBinding.drawerContent.categoryMenu, false)
            setVisibleIf(fragmentBinding.drawerContent.mainPage, true)
        } else {
            val manager = fragmentBinding.recyclerResult.layoutManager as? LinearLayoutManager
            updateFiltersVisibility(manager?.findFirstCompletelyVisibleItemPosition() ?: 0)
            onBackPressedAction()
        }

        if (lastBreadcrumbHash != mPresenter.priceRange.hashCode()) {
            // A maxPrice of 0 is the reset state from resetAllFilters or a removed price chip, so
            // no price load is sent and the hash is not stored.
            if (mPresenter.priceRange.maxPrice == 0f) return
            lastBreadcrumbHash = mPresenter.priceRange.hashCode()
            mPresenter.loadProductsByPrice(url, true, mPresenter.priceRange)
        }
    }

    private fun trackCitrusImpression(citrusAdId: String?) {
        if (citrusAdId != null) {
            mPresenter.fetchCitrusAdImpression(citrusAdId)
        }
    }

    private fun reloadCurrentUrl() {
        // loadProducts still applies the current sort. url returns to baseUrl, which drops any
        // filter URL.
        loadProducts(baseUrl, false)
        url = baseUrl
    }

    private fun loadNextPage() {
        // Page 2 gives offset 2 * 24 = 48. The request uses the current url and sort.
        val offset = currentPage * pageSize
        mPresenter.loadProductsPage(url, offset, sortValue)
    }

    /**
     * Null sibling or child data becomes an empty list, so setupCategoryLinks always receives
     * lists. Entries whose displayName equals the fixed literal are left out.
     */
    private fun updateSiblingAndChildLinks(data: EcommerceResponse?) {
        var parentLinks: List<EcommCategoryLink> = emptyList()
        var childLinks: List<EcommCategoryLink> = emptyList()
        data?.sibling_links?.items?.let { items ->
            parentLinks = items
                .filter { it.displayName != "Mis productos" }
                .map { it.mapToEcommCategoryLink() }
        }
        data?.child_links?.items?.let { items ->
            childLinks = items
                .filter { it.displayName != "Mis productos" }
                .map { it.mapToEcommCategoryLink() }
        }
        setupCategoryLinks(parentLinks, childLinks)
    }

    private fun setupRangeBar(minPrice: Float, maxPrice: Float, maxSlider: Float) {
        val menu = binding.drawerContent
        // Old listeners are removed before new ones are added, so reopening the price facet does
        // not stack slider callbacks.
        menu.rangeBar.clearOnChangeListeners()
        menu.rangeBar.clearOnSliderTouchListeners()
        // valueTo is set before setValues, so the restored values lie inside the new range.
        menu.rangeBar.valueTo = maxSlider
        menu.rangeBar.setValues(minPrice, maxPrice)
        menu.rangeBar.setLabelFormatter { value -> formatPriceLabel(value) }
        menu.rangeBar.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
                priceFilterFlag = true
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                priceFilterFlag = false
            }
        })
        // maxPrice is captured at setup and used for the 10 percent label test on every later
        // change.
        menu.rangeBar.addOnChangeListener { slider, _, _ -> onPriceSliderChanged(maxPrice, menu, slider) }
    }

    private fun getPersistentView(): View {
        // The presenter gets the category id and this view on every call, whether the binding is
        // new or reused.
        logFragmentMessage(this, "getPersistentView $viewCreated")
        logFragmentMessage(this, "currentPage $currentPage")
        mPresenter.setCategoryId(categoryIdProvider?.getCategoryId())
        mPresenter.initPeltaFen(requireActivity())
        mPresenter.attachView(this)
        if (!viewCreated) {
            viewCreated = true
            binding = EcommerceResultFragmentBinding.inflate(layoutInflater)
            loadInitialProducts()
            setupViews()
            AnalyticsTracker.setScreenName(ScreenTag.PRODUCT_LIST.tag)
        } else {
            // The reused view keeps its rows, so the next successful result, which would rebuild
            // them, is skipped once.
            skipNextLoad = true
            setupViews()
        }
        return binding.root
    }

    private fun onPermanentRemoved(item: ECommPermanent) {
        // Only a preference with a categoryUrl reloads. That URL becomes the current url, and
        // loadProducts runs with its own loader off because showLoading was called just before.
        if ((item.categoryUrl ?: "").isNotEmpty()) {
            showLoading()
            url = item.categoryUrl ?: ""
            loadProducts(item.categoryUrl ?: "", false)
        }
    }

    /**
     * Available facets fill the drawer list. Permanent facets fill the preference bar. Selected
     * facets set the counters, the merge state and the drawer buttons. The filter bar shows only
     * when facets exist.
     */
    private fun setupFilters(facets: ECommFacets?) {
        logFragmentMessage(this, "setFiltersData() $facets")
        hasFacets = facets != null
        val b = binding
        facets?.available?.let { available ->
            if (available.isNotEmpty()) {
                b.drawerContent.filterList.visibility = View.VISIBLE
                filterAdapter.listItems = available
            } else {
                b.drawerContent.filterList.visibility = View.GONE
            }
        }
        val permanent = facets?.permanent
        if (permanent != null) {
            setupPermanentFilters(permanent)
        } else {
            binding.viewFilterBio.root.visibility = View.GONE
        }
        val selected = facets?.selected
        if (selected != null) {
            logFragmentMessage(this, "setFiltersData selected:" + Gson().toJson(selected))
            // With five or more selections, the option adapter blocks further choices.
            manyFiltersSelected = selected.size >= 5
            setVisibleIf(b.viewToolbarTittleWithBack.flCounter, true)
            setVisibleIf(b.flCounterTwo, true)
            b.viewToolbarTittleWithBack.tvCounter.text = selected.size.toString()
            b.tvCounterTwo.text = selected.size.toString()
            mPresenter.updateSortType(selected)
            // The new selection is merged with the previous one using filterVersion, the price
            // ranges are formatted for display, and the version then goes up.
            val merged = mPresenter.sortSelectedFacets(filterVersion, selected.toMutableList(), selectedFilters)
            selectedFilters = mPresenter.formatPriceRanges(merged)
            filterAdapter.setSelectedFilters(selectedFilters)
            filterVersion += 1L
            b.drawerContent.closeButton.visibility = View.GONE
            b.drawerContent.applyButton.visibility = View.VISIBLE
            b.drawerContent.deletefilters.visibility = View.VISIBLE
        } else {
            selectedFilters = emptyList()
            setVisibleIf(b.viewToolbarTittleWithBack.flCounter, false)
            setVisibleIf(b.flCounterTwo, false)
            // With no selected facets, a sort changed since the last response keeps the apply and
            // delete buttons and then records the new sort as saved.
            if (savedSortValue != sortValue) {
                setFilterButtonsVisible(true)
                savedSortValue = sortValue
            } else {
                setFilterButtonsVisible(false)
            }
            filterAdapter.setSelectedFilters(emptyList())
        }
        setVisibleIf(b.clFilters, facets != null)
    }

    /**
     * An empty sortValue loads plainly; otherwise the sort goes with the request. Every reload
     * path in this class goes through here.
     */
    fun loadProducts(urlTrace: String, showLoading: Boolean = true) {
        logFragmentMessage(this, "getProducts-->$urlTrace")
        if (sortValue.isEmpty()) {
            mPresenter.loadProducts(urlTrace, showLoading)
            return
        }
        mPresenter.loadProductsBySort(urlTrace, sortValue, showLoading)
    }

    override fun onInfoTagsSelected(tags: ArrayList<InfoTag>) {
        logFragmentMessage(this, "onAllergensInfoClick: " + Gson().toJson(tags))
        activityListener?.showInfoTags(tags)
    }

    override fun onItemDetailsRequested(item: Int) {
        // Remembers which row opened details, so showFavoriteListDialog can redraw its heart
        // later.
        lastPosition = item
    }

    fun onRefreshAfterStop() {
        // Runs the reload only when onStop came first, and only once per stop.
        if (reloadOnStart) {
            loadProducts(url)
            reloadOnStart = false
        }
    }

    override fun onCutCancelled() {
        logFragmentMessage(this, "onExitWithoutSelected")
        // Redraws the pending product from its stored state, so the row drops any change made
        // before the picker was cancelled.
        selectedProduct?.let { updateProduct(it) }
    }

    override fun onUrlOpened(url: String) {
        // The path is appended to a fixed host and opened in the webview, and the filter bar is
        // hidden. An empty path does nothing.
        if (url.isNotEmpty()) {
            setVisibleIf(binding.webview, true)
            binding.webview.loadUrl("https://www.shop.example$url", "", false, LoadUrlMode.LOAD_URL)
            webviewShown = true
            binding.clFilters.visibility = View.GONE
        }
    }

    /**
     * A selected category option loads that option's categoryUrl. An unselected one builds a URL
     * from its formatted text and the current selection. Both clear the rows and return the drawer
     * to its main page.
     */
    override fun onOptionClicked(item: Options, tag: String) {
        logFragmentMessage(this, "onClickFilterCategoryAdapterItem: " + Gson().toJson(item))
        logFragmentMessage(this, "TAG: $tag")
        if (tag == ProductAction.CATEGORY_IS_SELECTED.value()) {
            val categoryUrl = item.categoryUrl
            if (categoryUrl != null) {
                url = categoryUrl
                clearProducts()
                loadProducts(url)
                showCategoryMenu()
                return
            }
        } else if (tag == ProductAction.CATEGORY_IS_NOT_SELECTED.value()) {
            val text = item.text
            if (text != null) {
                // An empty URL from the presenter leaves everything as it was.
                val filterUrl = mPresenter.getCategoryUrl(mPresenter.getTextFormat(text), selectedFilters)
                if (filterUrl.isNotEmpty()) {
                    url = filterUrl
                    clearProducts()
                    loadProducts(url)
                    showCategoryMenu()
                }
            }
        }
    }

    override fun showProducts(results: List<Result>) {
    }

    /**
     * Opens the option list for a facet only when it has options. The price facet, matched by its
     * id case-insensitively, shows the slider and text fields; any other facet shows its option
     * rows.
     */
    override fun onAvailableClicked(item: Available, tag: String) {
        logFragmentMessage(this, "onClickFilterParentAdapterItem: " + Gson().toJson(item))
        val menu = binding.drawerContent
        if (!item.options.isNullOrEmpty()) {
            menu.mainPage.visibility = View.GONE
            menu.categoryMenu.visibility = View.VISIBLE
            menu.closeButton.text = getString(R.string.new_card_success_button)
            menu.deletefilters.text = getString(R.string.lists_button_menu_delete)
            // The facet name is localized, lowercased with Locale.ROOT, given a capital first
            // letter and a colon, so "BRAND" becomes "Brand:". A null facet gives an empty title.
            val facetTitle = item.facet
                ?.let { getLocalizedText(it, requireContext()) }
                ?.lowercase(Locale.ROOT)
                ?.let { capitalizeFirst(it) }
                ?.let { "$it:" }
            menu.categoryTitle.text = facetTitle ?: ""
            if (item.facet_id.equals("Precio", ignoreCase = true)) {
                menu.tvMinPriceLayout.setState(0)
                menu.tvMaxPriceLayout.setState(0)
                setVisibleIf(menu.categoryList, false)
                setVisibleIf(menu.clRangeBar, true)
                // A max of 0 means no range is set yet. The range then starts at 0 up to the first
                // option's maxPrice, or 300 when that is missing.
                if (mPresenter.priceRange.maxPrice == 0.0f) {
                    val maxPrice = item.options?.getOrNull(0)?.maxPrice?.toFloat() ?: 300.0f
                    mPresenter.setPriceRange(0.0f, maxPrice, maxPrice)
                }
                val minPrice = mPresenter.priceRange.minPrice
                val maxPrice = mPresenter.priceRange.maxPrice
                val maxSlider = mPresenter.priceRange.maxSlider
                menu.tvMinPrice.hint = minPrice.toInt().toString()
                menu.tvMaxPrice.hint = maxPrice.toInt().toString()
                setupRangeBar(minPrice, maxPrice, maxSlider)
                rangeBarModified = false
                // Both watchers capture and update these two values, so each field checks its
                // input against the other field's latest accepted value.
                var currentMin = minPrice
                var currentMax = maxPrice
                minPriceWatcher?.let { menu.tvMinPrice.removeTextChangedListener(it) }
                minPriceWatcher = menu.tvMinPrice.doAfterTextChanged { text ->
                    if (priceFilterFlag) return@doAfterTextChanged
                    // Text that does not parse counts as the starting minimum. A value is applied
                    // only between the slider's start and currentMax, so typing 500 while the max
                    // is 120 is ignored.
                    val value = text?.toString()?.toFloatOrNull() ?: minPrice
                    if (value >= menu.rangeBar.valueFrom && value <= currentMax) {
                        currentMin = value
                        menu.rangeBar.setValues(currentMin, currentMax)
                    }
                }
                maxPriceWatcher?.let { menu.tvMaxPrice.removeTextChangedListener(it) }
                maxPriceWatcher = menu.tvMaxPrice.doAfterTextChanged { text ->
                    if (priceFilterFlag) return@doAfterTextChanged
                    // Text that does not parse counts as maxSlider. A value is applied only
                    // between currentMin and maxSlider.
                    val value = text?.toString()?.toFloatOrNull() ?: maxSlider
                    if (value >= currentMin && value <= maxSlider) {
                        currentMax = value
                        menu.rangeBar.setValues(currentMin, currentMax)
                    }
                }
                for (text in setOf(menu.tvMinPrice, menu.tvMaxPrice)) {
                    text.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Moves the cursor to the end when a price field gains focus.
                            text.setSelection(text.text.length)
                        }
                    }
                }
                return
            }
            setVisibleIf(menu.categoryList, true)
            setVisibleIf(menu.clRangeBar, false)
            // The blocked state is set before the rows, so the new rows follow it.
            filterOptionAdapter.setFiltersBlocked(manyFiltersSelected)
            filterOptionAdapter.listItems = item.options ?: emptyList()
        }
    }

    /**
     * Handles back in order: an open option list goes to the drawer's main page, an open drawer
     * closes, a webview opened by a link hides, an open favourites panel closes, and only then the
     * activity finishes.
     */
    fun onBackPressedAction() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            if (binding.drawerContent.categoryMenu.visibility == View.VISIBLE) {
                showCategoryMenu()
                return
            }
            binding.drawerLayout.closeDrawers()
            return
        }
        if (binding.webview.visibility == View.VISIBLE && webviewShown) {
            binding.webview.visibility = View.GONE
            webviewShown = false
            return
        }
        if (activity is EcommerceActivity) {
            if ((activity as EcommerceActivity).binding.favouriteComponent.visible) {
                (activity as EcommerceActivity).binding.favouriteComponent.close()
                return
            }
            (activity as EcommerceActivity).finish()
        }
    }

    override fun showAddToCartError(product: ProductItem, message: String?) {
        logFragmentMessage(this, message ?: "")
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        } else {
            showFailure(FailureType.FINDER_ERROR)
        }
        // Redrawing the product puts its row back to the state the presenter reported.
        updateProduct(product)
    }

    override fun showProductStateError(product: ProductItem, message: String?) {
        logFragmentMessage(this, message ?: "")
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        } else {
            showFailure(FailureType.FINDER_ERROR)
        }
        updateProduct(product)
    }

    override fun onSelectedClicked(item: SelectedData, tag: String) {
        logFragmentMessage(this, "onClickFilterOnFilterSelectedItem: " + Gson().toJson(item))
        if (tag == ProductAction.DELETED_CATEGORY.value()) {
            // Removing the price chip clears the range to zeros and reloads the same url. Any
            // other chip loads its own categoryUrl, and a chip without one shows an error.
            if (item.name == "Precio") {
                mPresenter.updatePriceRange(0.0f, 0.0f)
                loadProducts(url)
                return
            }
            val categoryUrl = item.categoryUrl
            if (categoryUrl != null) {
                url = categoryUrl
                loadProducts(url)
                return
            }
            showFailure(FailureType.FINDER_ERROR)
        }
    }

    override fun showProductUpdateError(product: ProductItem, message: String?) {
        showFailure(FailureType.FINDER_ERROR)
        updateProduct(product)
    }

    override fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
        binding.recyclerResult.clearFocus()
        // A missing cut is sent as an empty string. The remove event is tracked only while an
        // activity is attached.
        mPresenter.setProductQuantity(product, decreasedQuantity, typeOfCut ?: "")
        if (activity != null) {
            AnalyticsTracker.trackEcommerceEvent(
                EcommerceEvent.REMOVE_TO_CART, product, requireActivity(), 1, "", "", "comprar"
            )
        }
    }

    override fun onCutTypeSelected(typeOfCut: String) {
        logFragmentMessage(this, "onTypeOfCutSelected: " + Gson().toJson(typeOfCut))
        // For an increase, the chosen cut is set on the product and the add goes on with the
        // stored quantity. Otherwise the cut is stored as the one to update, and products already
        // in the cart are flagged for a state update.
        if (pendingIncreased) {
            val item = selectedProduct
            if (item != null) {
                item.typeOfCut = typeOfCut
                increaseProduct(item, pendingQuantity, typeOfCut)
                return
            }
        } else {
            val item = selectedProduct
            if (item != null) {
                if (item.addedToCart > 0) {
                    item.productStateUpdate = true
                }
                item.typeOfCutToUpdate = typeOfCut
                updateProduct(item)
            }
        }
    }

    override fun trackEcommerceList(
        ecommercePLPEvents: PlpEvent,
        nameTitle: String?,
        listIndex: ArrayList<Any>,
        ecommerceInfoAnalytics: EcommerceInfoAnalytics
    ) {
        if (activity != null && nameTitle != null) {
            AnalyticsTracker.trackPlpEvent(ecommercePLPEvents, nameTitle, listIndex, ecommerceInfoAnalytics)
        }
    }

    override fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int) {
        logFragmentMessage(this, "cutSelectionProduct: " + Gson().toJson(product))
        logFragmentMessage(this, "increased: $increased quantity: $quantity")
        // Every quantity change records the product and the direction. Only a product with cuts
        // opens the cut picker through the activity, and the picker reports back through
        // onCutTypeSelected or onCutCancelled.
        selectedProduct = product
        pendingIncreased = increased
        pendingQuantity = quantity
        val cuts = product.cuts
        if (cuts != null) {
            productWithCuts = product
            pendingIncreased = increased
            pendingQuantity = quantity
            activityListener?.showCutSelection(
                CutSelectionComponent.CutItem.toCutItems(cuts),
                product.typeOfCut,
                this
            )
        }
    }

    override fun showProductFailure(product: ProductItem, failureType: FailureType) {
        showFailure(failureType)
        updateProduct(product)
    }

    fun onCartUpdated(product: ProductItem) {
        activityListener?.updateCartBadge()
        updateProduct(product)
    }

    override fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String?) {
        binding.recyclerResult.clearFocus()
        // A missing cut is sent as an empty string. An ad click is tracked for sponsored items,
        // and a cart event with the selected mall's name is logged only when a mall is set.
        mPresenter.addProductToCart(product, increasedQuantity, typeOfCut ?: "")
        trackCitrusClick(product.citrusAdId)
        if (activity != null) {
            AnalyticsTracker.trackEcommerceEvent(
                EcommerceEvent.ADD_TO_CART, product, requireActivity(), 1, "", "", "comprar"
            )
            val mall = AppSession.getInstance().getSelectedMall()
            val name = mall?.name
            if (name != null) {
                AppsFlyerEvents.logCart(requireContext(), name, product.id)
            }
        }
    }

    override fun openBreadcrumbUrl(url: String?) {}

    override fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
        binding.recyclerResult.clearFocus()
        mPresenter.updateCartQuantity(product, newQuantity, typeOfCut ?: "")
        AnalyticsTracker.trackQuantityChange(product.addedToCart, newQuantity, product, requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that implements the interface is kept, so the host can supply the category
        // id.
        if (context is CategoryIdProvider) {
            categoryIdProvider = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter must already be initialized here; getPersistentView attaches the view again
        // on each view creation.
        mPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getPersistentView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the customer list value, so a later observer does not replay the last list.
        mPresenter.customerListLiveData.value = Resource.Success(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        updateBioFilterVisibility()
        // Reloads the cart only when the presenter has been initialized.
        if (::mPresenter.isInitialized) {
            mPresenter.reloadCart()
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.setSectionName(ScreenTag.APP.tag)
        if (wasPaused) {
            wasPaused = false
            mPresenter.sendScreenAnalytics()
        }
        // After a return from a detail screen, favourites are synced in a coroutine and
        // showFavoriteListDialog is called to redraw changed hearts.
        if (pendingNavigation) {
            pendingNavigation = false
            lifecycleScope.launch {
                favoriteProductIconHandler.getUpdateFavoriteProductsUseCase().syncFavorites()
            }
            showFavoriteListDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the fragment for a reload on the next onRefreshAfterStop and clears the analytics
        // section.
        reloadOnStart = true
        AnalyticsTracker.clearSection()
    }

    override fun onItemRemoved(item: Int) {
        lastAdapterPosition = item
    }

    override fun onProductTagClicked(product: ProductItem, tag: String) {
        // Clicks within 1000 ms of the last accepted one are dropped, and the time is updated only
        // for accepted clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1000L) {
            if (product.url != null) {
                AnalyticsTracker.setReferrer(null)
                AnalyticsTracker.setScreenName(ScreenTag.PRODUCT_DETAIL.tag)
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // The product type picks the destination. Fashion and nonFood also record lastPosition
            // and set pendingNavigation so hearts are refreshed when the user comes back.
            if (tag == ProductAction.TODO.value()) {
                when (product.type) {
                    "fashion" -> {
                        if (product.url != null) {
                            AnalyticsTracker.setSectionName(ScreenTag.APP.tag)
                        }
                        findNavController().navigate(FragmentDataDirections.toEcommerceFashionDetail(product.id))
                        pendingNavigation = true
                        lastPosition = product.mainAdapterPosition
                    }

                    "food" -> {
                        if (product.url != null) {
                            AnalyticsTracker.setSectionName(ScreenTag.APP.tag)
                        }
                        val id = product.id
                        activityListener?.setOpenedFromList(true)
                        val directions = EcommerceResultFragmentDirections.actionToProductDetail(
                            id,
                            product.type ?: "",
                            product.site,
                            product.citrusSellerID ?: ""
                        )
                        findNavController().navigate(directions)
                    }

                    "peltafen" -> {
                        mPresenter.sendPeltaFenClick()
                        val url = product.url
                        if (url != null) {
                            findNavController().navigate(EcommerceResultFragmentDirections.actionToWebView(url, ""))
                        }
                    }

                    "nonFood" -> {
                        if (product.url != null) {
                            AnalyticsTracker.setSectionName(ScreenTag.APP.tag)
                        }
                        findNavController().navigate(FragmentDataDirections.toEcommerceNonFoodDetail(product.id))
                        pendingNavigation = true
                        lastPosition = product.mainAdapterPosition
                    }
                }
                // The item selection is tracked and the method returns only while an activity is
                // attached.
                if (activity != null) {
                    AnalyticsTracker.trackEcommerceEvent(
                        EcommerceEvent.SELECT_ITEM,
                        product,
                        activity as Activity,
                        0,
                        categoryName,
                        "product_detail",
                        "comprar"
                    )
                    return
                }
            } else if (tag == ProductAction.ADD_FAVORITE.value()) {
                // Loading details for a favourite needs the account id from EcommerceActivity;
                // with any other host nothing happens.
                if (activity is EcommerceActivity) {
                    mPresenter.fetchProductDetails(
                        (activity as EcommerceActivity).customerRepository.accountId,
                        product
                    )
                    return
                }
            } else if (tag == ProductAction.SEE_SPONSORED_CAMPAIGN.value()) {
                val citrusCtaBannerUrl = product.citrusCtaBannerUrl
                // The fixed query string is appended after "&" when the banner URL already has a
                // "?", and after "?" otherwise.
                if (citrusCtaBannerUrl != null) {
                    findNavController().navigate(
                        EcommerceResultFragmentDirections.actionToWebView(
                            citrusCtaBannerUrl + (if (citrusCtaBannerUrl.contains("?")) "&" else "?") +
                                "platform=Android&fromMobileApp3=true&ic_medium=from-app_mobile&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false",
                            ""
                        )
                    )
                    trackCitrusClick(product.citrusAdId)
                }
            }
        }
    }

    override fun updateProductAdded(product: ProductItem) {
        // Redraws the row and then refreshes the cart badge through the activity.
        updateProduct(product)
        activityListener?.updateCartBadge()
    }

    override fun refreshProduct(item: ProductItem) {
        updateProduct(item)
        activityListener?.updateCartBadge()
    }

    fun onFailure(failureType: FailureType) {
    }

    /**
     * Implemented by the host context; onAttach detects it and getPersistentView reads the
     * category id from it on each view creation.
     */
    interface CategoryIdProvider {
        fun getCategoryId(): String?
    }

    companion object
}
