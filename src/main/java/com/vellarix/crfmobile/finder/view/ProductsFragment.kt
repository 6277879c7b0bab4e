/*
 * Runs a product search screen: it takes typed text, picked suggestions, tags and barcode numbers,
 * hands them to the injected SearchPresenter, and draws the results that the presenter sends back
 * through the SearchView callbacks into a paged RecyclerView. The view is built once by
 * getPersistentView, which runs initFragment to attach the presenter, wire the listeners and
 * create the adapter. onResume then initializes the presenter and reruns currentQuery. Shared
 * fields such as currentQuery, sortType, currentPage, isLoadingMore and isProductSearch link the
 * text watcher, the scroll listener and the presenter callbacks. Cart, favorite and navigation
 * signals go to the host through listener.
 */
package com.vellarix.crfmobile.finder.view

import app.tags.ProductAdapter
import app.tags.SuggestionsAdapter
import app.tags.TagListAdapter
import analytics2.AnalyticsTracker
import analytics2.SearchAnalytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import app.util.findActivity as unwrapContext
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ProductsSearchBinding
import app.coupon2.hideKeyboard
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import com.vellarix.crfmobile.base.extensions.visible
import app.barcode.FavoriteHeartIconProvider
import app.finder.SearchPresenter
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.search.model.Facet
import app.search.model.SearchSuggestion
import app.search.model.SearchParams as SearchTag
import app.search.model.SortOption
import analytics3.EcommerceEvent
import analytics3.FinderEvent
import analytics3.PlpEvent
import analytics3.ScreenTag
import app.finder.viewholder.FinderProductViewHolder
import app.finder.viewholder.SponsoredProductGridViewHolder
import app.finder.viewholder.SponsoredProductViewHolder

/**
 * Hosted by FinderActivity or HomeActivity.
 */
@AndroidEntryPoint
class ProductsFragment : ProductsFragmentBase(), SearchPresenter.SearchView, ProductAdapter.ProductAdapterListener, SuggestionsAdapter.SuggestionListener, TagListAdapter.TagClickListener {

    /**
     * Lazy because getString needs an attached context; the list is built on the first onRetry and
     * then reused.
     */
    private val infoTags by lazy { buildInfoTags() }

    /**
     * pendingProduct, pendingIncreased and pendingQuantity hold a quantity change that waits for a
     * cut type; onQuantityChanged sets them and onCutTypeSelected or refreshPendingProduct reads
     * them. They are never cleared, so a later call reuses the last product.
     */
    private var pendingProduct: ProductItem? = null
    /**
     * Set when a non-food product opens its web page; the next onStart clears it once, syncs
     * favorites and refreshes the clicked rows.
     */
    private var pendingWebSearch: Boolean = false
    private var pendingQuantity: Int = 0
    private var pendingIncreased: Boolean = false
    /**
     * Rows per page: a page's offset is (currentPage - 1) * 24, and isLastPageReached rounds the
     * result count up by this size.
     */
    private val pageSize: Int = 24
    /**
     * The scroll listener only starts a next-page load while currentPage is at most this value.
     */
    private val maxPageCount: Int = 42
    /**
     * 1-based page of the last request; showProducts resets it to 1 on every new first page, and
     * loadNextPage increments it.
     */
    private var currentPage: Int = 1
    /**
     * True from the moment a next page is requested until showProductsUpdated or showProducts
     * clears it, so repeated scroll events do not ask for the same page twice.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Lets getPersistentView inflate and initialize only on the first onCreateView.
     */
    private var isViewCreated: Boolean = false
    /**
     * isHeaderVisible, scrollOffset and headerHeight together decide when the scroll listener
     * hides or shows the app bar.
     */
    private var isHeaderVisible: Boolean = true
    /**
     * onStart calls presenter.restoreState only when an onPause came before it.
     */
    private var wasPaused: Boolean = false
    private var isFinderActivity: Boolean = false
    /**
     * Set to EMPTY or NOT_EMPTY by the text watcher and to INIT in initFragment and on the
     * keyboard search action.
     */
    private var searchState = SearchState.UNDEFINED
    /**
     * onResume reruns the search while this is true; onProductShare clears it before opening the
     * food detail screen, and the next onResume skips one search and sets it back to true.
     */
    private var searchOnResume: Boolean = true
    /**
     * The last text sent to the presenter; handleSearch compares new text against its length to
     * tell typing from deleting.
     */
    private var currentQuery: String = ""
    /**
     * Set by onItemRemoved and refreshed by updateFavoriteItem together with clickedPosition.
     */
    private var suggestionPosition: Int = -1
    /**
     * Scroll distance added up in the direction that can flip the header, reset to 0 each time the
     * header hides or shows.
     */
    private var scrollOffset: Int = 0
    /**
     * Current app bar height, given to the adapter as top space; hideHeader sets it to 0.
     */
    private var headerHeight: Int = 0
    /**
     * The last list given to showSuggestionList; onSuggestionDeleted removes entries from it by
     * name.
     */
    private var suggestions: ArrayList<SearchSuggestion>? = null
    private lateinit var tagAdapter: TagListAdapter
    private lateinit var suggestionsAdapter: SuggestionsAdapter
    lateinit var binding: ProductsSearchBinding
    private var listener: FinderView? = null
    /**
     * Count text from the presenter, saved by showResultCount and parsed by isLastPageReached.
     */
    private var resultCount: String = ""
    /**
     * True after a suggestion pick or an EAN search. showFilterOrList uses it once to hide the
     * suggestion and tag lists, then resets it, and every text change resets it as well.
     */
    private var isProductSearch = false
    /**
     * Adapter row of the last clicked or shared product, redrawn after favorites change or a
     * detail screen returns.
     */
    private var clickedPosition = -1
    lateinit var adapter: ProductAdapter
    @Inject
    lateinit var presenter: SearchPresenter
    /**
     * Registered in initFragment, which runs from onCreateView, before the fragment is started, as
     * the Activity Result API requires.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    @Inject
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider
    /**
     * Passed with every search; setSortType and applySort replace it.
     */
    private var sortType = SortOption.DEFAULT
    /**
     * Full text of the last autocomplete suggestion from showSuggestionText.
     */
    private var autoCompleteText: String = ""
    /**
     * Last barcode from searchByEan, reported by onResumeFilterState with the scanner-list event.
     */
    private var eanCode: String? = ""

    /** The search field (the binding names it searchInput). */
    private val ProductsSearchBinding.search get() = searchInput

    /**
     * createInstance sets listener before attachment; onAttach replaces it when the host activity
     * itself implements FinderView.
     */
    companion object {
        /**
         * Sets listener before the fragment is attached, so a host that does not implement
         * FinderView can still receive callbacks.
         */
        fun createInstance(callback: FinderView?) = ProductsFragment().apply {
            listener = callback
        }
    }

    /**
     * Search-field state: INIT after setup or the keyboard search action, EMPTY or NOT_EMPTY after
     * each text change.
     */
    enum class SearchState {
        INIT,
        EMPTY,
        NOT_EMPTY,
        UNDEFINED
    }

    /*
    ===============================================================
    LIFECYCLE
    ===============================================================
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = getPersistentView()

    /**
     * A host that implements FinderView becomes the listener and is asked at once to show this
     * fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FinderView) {
            listener = context
            listener?.showFragment(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter to drop this view, so its callbacks stop reaching a destroyed
        // fragment.
        presenter.clearView()
    }

    override fun onDetach() {
        super.onDetach()
        // Lets the host switch back to its details view once this fragment leaves.
        listener?.showDetails()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    /**
     * Runs on each return to the foreground: restores presenter state only after a pause, then
     * consumes the web-page flag set by onProductShare.
     */
    override fun onStart() {
        super.onStart()
        if (wasPaused) {
            wasPaused = false
            presenter.restoreState()
        }

        if (pendingWebSearch) {
            pendingWebSearch = false
            // Favorites may have changed on the web page, so they are synced in a coroutine tied
            // to this fragment's lifecycle.
            lifecycleScope.launch { favoriteProductIconHandler.getUpdateFavoriteProductsUseCase().syncFavorites() }
            // The guard covers an onStart that comes before the adapter exists.
            if (this::adapter.isInitialized) updateFavoriteItem()
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is initialized with the context on every resume, before the analytics
        // state is sent and the search is rerun.
        presenter.initialize(requireContext())

        onResumeFilterState()

        if (searchOnResume) {
            // A null offset asks for the first page of currentQuery with the current sort.
            presenter.doSearch(currentQuery, sortType, null)
        } else {
            searchOnResume = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Sent both when setup starts and on every stop.
        AnalyticsTracker.sendClearRefinementsEvent()
    }

    /*
    ===============================================================
    INITIALIZATION
    ===============================================================
     */
    private fun initFragment() = with(binding) {
        // Read by attachView and hideFilterButtonsIfNotFinder below, so it must be set before
        // both.
        isFinderActivity = activity is FinderActivity

        setupViews()
        // Attached before any listener can reach the presenter; the activity type is passed along.
        presenter.attachView(this@ProductsFragment, isFinderActivity)
        setupHeaderLayoutListener()
        setupBackButton()
        searchState = SearchState.INIT
        setupSearchEditorAction()
        // Creates the adapter; the header layout listener above checks isInitialized because it
        // may fire before this step.
        setupRecyclerView()
        hideFilterButtonsIfNotFinder()
        // Must stay inside initFragment so the launcher exists before onProductShare can use it.
        registerResultLauncher()
        AnalyticsTracker.sendClearRefinementsEvent()
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.SEARCH.tag)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() = with(binding) {
        // Listeners are set before search.requestFocus below, so the first focus already runs the
        // focus listener and loads top trends for an empty field.
        setupSearchBarClick()
        setupSearchTextWatcher()
        setupSearchFocus()
        listener?.onSearchViewCreated()
        search.requestFocus()
        // The scanner button opens the host's filters instead of a scanner.
        scanner.setOnClickListener { listener?.showFilters() }
    }

    private fun setupRecyclerView() = with(binding) {
        // Passes this fragment as the product listener, so row events come back to the callbacks
        // below.
        adapter = ProductAdapter(favoriteProductIconHandler, this@ProductsFragment, 0)
        resultList.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        resultList.layoutManager = linearLayoutManager
        // The list stays hidden until showProducts makes it visible.
        resultList.visibility = View.GONE
    }

    private fun setupHeaderLayoutListener() = with(binding) {
        // Runs on every layout pass of the tree, so the height check keeps the adapter from being
        // refreshed when nothing changed.
        appbarLayout.viewTreeObserver.addOnGlobalLayoutListener {
            // Only update if the height changed
            if (headerHeight != appbarLayout.height) {
                headerHeight = appbarLayout.height
                if (this@ProductsFragment::adapter.isInitialized) {
                    adapter.setSpaceTop(headerHeight)
                    // Row 0 is redrawn so the new top space takes effect.
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }
    private fun setupBackButton() {
        // With a listener present resetResults runs; when listener is null the safe call yields
        // null and the back stack is popped instead.
        binding.searchBackButton.setOnClickListener { listener?.resetResults() ?: parentFragmentManager.popBackStack() }
    }

    private fun setupSearchBarClick() {
        // The clean button reopens suggestions, focuses the field and asks for the soft keyboard.
        binding.cleanButton.setOnClickListener {
            Logger.log("--->focus")
            binding.suggestionsList.visibility = View.VISIBLE
            binding.search.requestFocus()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun setupSearchFocus() = with(binding) {
        // Focus on an empty field loads top trends; any other change saves the recent search
        // first, then hides the keyboard on loss or shows the presenter's suggestions on gain.
        search.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && search.text.toString().isEmpty()) {
                presenter.loadTopTrends()
            } else {
                presenter.saveRecentSearch()
                if (!hasFocus) {
                    hideKeyboard(search)
                } else {
                    showSuggestionList(presenter.buildSuggestions())
                }
            }
        }
    }

    private fun hideFilterButtonsIfNotFinder() = with(binding) {
        // Outside FinderActivity the tag and suggestion lists start hidden.
        if (!isFinderActivity) {
            tagList.visibility = View.GONE
            suggestionsList.visibility = View.GONE
        }
    }
    /*
    ===============================================================
    SEARCH
    ===============================================================
     */

    private fun setupSearchTextWatcher() = with(binding) {
        // Every edit of the search field goes through onTextChanged, which either clears
        // everything or calls handleSearch.
        val searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Suggestions are hidden before every change and shown again later by
                // showSuggestionList or showFilterOrList.
                listener?.hideSuggestions()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchState = if (s.toString().isEmpty()) SearchState.EMPTY else SearchState.NOT_EMPTY
                Logger.log("--->onTextChanged s: $s")
                isProductSearch = false
                // Fewer than 3 characters clears the search and results: "mi" clears, "mil"
                // searches.
                if (s.isNullOrEmpty() || s.length < 3) { // start seach after 3 letters
                    clearSearch()
                    clearResults()
                } else {
                    handleSearch(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        searchTextWatcher.also { search.addTextChangedListener(it) }
    }

    /**
     * fakeEditText holds the rest of the autocomplete suggestion after the typed text. Deleting or
     * same-length edits drop that rest; typing one more letter trims it when the letter matches
     * its first character.
     */
    private fun handleSearch(s: CharSequence) {
        binding.search.hint = ""
        // Deleting or replacing: the old tail no longer fits, so it is emptied before the new term
        // is sent.
        if (s.toString().length <= currentQuery.length) {
            binding.fakeEditText.setText("")
            currentQuery = s.toString()
            presenter.setSearchTermAndDoSearch(s.toString(), sortType)
        } else if (currentQuery.length < s.toString().length) {
            // Case-blind compare of the tail's first character with the last typed one. With query
            // "lec" and tail "he", typing "lech" matches 'h' and leaves "e"; typing "lecx" empties
            // the tail.
            if (binding.fakeEditText.length() > 0 && String(binding.fakeEditText.text[0].toString().toCharArray()).equals(String(s.toString()[s.length - 1].toString().toCharArray()), true)) {
                binding.fakeEditText.text = binding.fakeEditText.text.removeRange(0, 1)
            } else {
                binding.fakeEditText.setText("")
            }
            currentQuery = s.toString()
            presenter.setSearchTermAndDoSearch(s.toString(), sortType)
        }
    }


    /**
     * Restores the hint, sends an empty term, empties the tail and query, reloads top trends and
     * hides the count line.
     */
    private fun clearSearch() {
        binding.search.hint = getString(R.string.finder_search_bar_hint)
        presenter.setSearchTermAndDoSearch("", sortType)
        binding.fakeEditText.setText("")
        currentQuery = ""
        presenter.loadTopTrends()
        binding.showingText.text = ""
        binding.containerShowingText.visibility = View.GONE
    }

    private fun setupSearchEditorAction() = with(binding) {
        // The search key only collapses focus, suggestions and keyboard, because the watcher has
        // already run the search; returning true marks every editor action as handled.
        binding.search.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                searchState = SearchState.INIT
                search.clearFocus()
                suggestionsList.visibility = View.GONE
                hideKeyboard(search)
            }
            true
        }
    }

    private fun loadNextPage() {
        // Must run before loadPage, which derives the offset from currentPage.
        currentPage++
        loadPage()
    }

    private fun loadPage() {
        // Offset is the rows of the pages before: page 2 gives 24, page 3 gives 48.
        val offset = (currentPage - 1) * pageSize
        // The offset request adds rows; showProductsUpdated appends them.
        presenter.doSearch(currentQuery, sortType, offset)
    }

    private fun isLastPageReached(): Boolean {
        // Rounded up: "100" results give 5 pages, so loading stops once currentPage reaches 5.
        val pageCount = (resultCount.toInt() + pageSize - 1) / pageSize
        // With a count of "48" pageCount is 2, so after page 2 no further load starts.
        return currentPage >= pageCount || currentPage == pageCount
    }

    /*
    ===============================================================
    PRODUCT LIST BEHAVIOR
    ===============================================================
    */
    private fun attachScrollListener() = with(binding) {
        // Tracks header show/hide, pagination, ad impressions and the scroll-to-top button on
        // every scroll event. The listener of an earlier result is removed, so one runs per event.
        resultList.clearOnScrollListeners()
        // Runs on every scroll event: header hide or show, paging, ad impressions and the
        // scroll-top button.
        resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Handle header visibility based on scroll position
                if (isHeaderVisible && scrollOffset > headerHeight) {
                    // Hides the header once the downward offset passes its height: with a 200 px
                    // header, downward dy adds up until it exceeds 200, then the keyboard closes,
                    // the header slides up, the offset resets and banners load.
                    hideKeyboard(search)
                    search.clearFocus()
                    hideHeader()
                    isHeaderVisible = false
                    scrollOffset = 0
                    presenter.loadPeltaFenBanners()
                } else if (!isHeaderVisible && scrollOffset < -(headerHeight / 2)) {
                    // Shows the header after upward scrolling of more than half its height;
                    // because hideHeader sets headerHeight to 0, the threshold becomes 0 and any
                    // upward scroll after a full hide shows it.
                    showHeader()
                    isHeaderVisible = true
                    suggestionsList.visibility = View.GONE
                    scrollOffset = 0
                }

                // Only movement that can flip the header counts: down while visible, up while
                // hidden; moves the other way leave scrollOffset unchanged.
                if ((isHeaderVisible && dy > 0) || (!isHeaderVisible && dy < 0)) {
                    scrollOffset += dy
                }

                // Pagination logic
                recyclerView.layoutManager?.let { layoutManager ->
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    // The cast holds because setupRecyclerView always sets a LinearLayoutManager.
                    val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Both edge rows are checked so products that enter from either end report
                    // their impression.
                    trackCitrusImpression(firstVisibleItem)
                    trackCitrusImpression(layoutManager.findLastVisibleItemPosition())

                    // Trigger page load when we hit the last item
                    if (!isLastPageReached() &&
                        currentPage <= maxPageCount &&
                        (visibleItemCount + firstVisibleItem) >= totalItemCount &&
                        firstVisibleItem >= 0 &&
                        totalItemCount >= pageSize &&
                        !isLoadingMore
                    ) {
                        // The flag is set before the request so the next scroll event does not
                        // start a second load. With 24 rows, first visible 18 and 6 visible, 18 +
                        // 6 >= 24 starts page 2; lists shorter than 24 rows never page.
                        isLoadingMore = true
                        loadNextPage()
                    }
                }

                val firstVisibleItemPosition = if(recyclerView.layoutManager is LinearLayoutManager) {
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                } else {
                    0
                }
                // The host shows its scroll-top button once row 4 or later is the first one
                // visible.
                if(firstVisibleItemPosition >= 4) {
                    listener?.showScrollTopButton()
                } else {
                    listener?.hideScrollTopButton()
                }
            }
        })
    }


    /**
     * -1 is skipped; the product's citrusImpressionSend flag makes each product object send only
     * once through sendCitrusAdAction.
     */
    private fun trackCitrusImpression(position: Int) {
        if (position != -1) {
            adapter.getProductAt(position)?.let { product ->
                if (product.citrusAdId != null && !product.citrusImpressionSend) {
                    product.citrusImpressionSend = true
                    sendCitrusAdAction(product.citrusAdId)
                }
            }
        }
    }

    /*
    ===============================================================
    HEADER VISIBILITY
    ===============================================================
    */
    private fun showHeader() = with(binding) {
        // Made visible before it slides back to 0, so the animation is seen; the end action then
        // measures the height again and restores the top space.
        appbarLayout.visibility = View.VISIBLE
        appbarLayout.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(2f))
            .withEndAction {
                headerHeight = appbarLayout.height
                adapter.setSpaceTop(headerHeight)
                adapter.notifyItemChanged(0)
                isHeaderVisible = true
            }
    }

    private fun hideHeader() = with(binding) {
        // Slides up by its own height, then becomes GONE and the top space drops to 0, so the list
        // moves up.
        appbarLayout.animate()
            .translationY(-appbarLayout.height.toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .withEndAction {
                appbarLayout.visibility = View.GONE
                headerHeight = 0
                adapter.setSpaceTop(headerHeight)
                adapter.notifyItemChanged(0)
                isHeaderVisible = false
            }
    }

    /*
    ===============================================================
    SORTING AND FILTERING
    ===============================================================
    */
    fun setSortType(sortType: SortOption) {
        this.sortType = sortType
        // Reruns from the first page with the new sort, then scrolls the list back to the top.
        presenter.doSearch(currentQuery, sortType, null)
        binding.resultList.layoutManager?.smoothScrollToPosition(binding.resultList, null, 0)
    }

    fun applySort(sortType: SortOption) {
        // Selected facets are cleared before the search, so the host's filter label goes back to
        // its plain text.
        presenter.clearSelectedFacets()
        this.sortType = sortType
        presenter.doSearch(currentQuery, sortType, null)
        listener?.setFilterButtonText(getString(R.string.finder_filter_button))
    }
    /*
    ===============================================================
    FILTER TAGS
    ===============================================================
     */
    @SuppressLint("SetTextI18n")
    override fun onTagClicked(tag: String) = with(binding) {
        // setText runs the watcher, which updates currentQuery before setSelection reads it: tag
        // "leche" sets currentQuery to "leche" and puts the cursor at 5; a tag under 3 characters
        // clears it and puts the cursor at 0.
        search.setText(tag)
        search.setSelection(currentQuery.length)
        presenter.doSearch(currentQuery, sortType, null)
    }
    /*
    ===============================================================
    PRESENTER
    ===============================================================
     */
    override fun showCustomerList(response: CustomerListResponse) {
        // Routes the lists to whichever host activity shows them, with null turned into an empty
        // list; any other host gets nothing.
        when (activity) {
            is FinderActivity -> (activity as FinderActivity).showCustomerLists(response.customerShoppingList ?: emptyList())
            is HomeActivity -> (activity as HomeActivity).showCustomerLists(response.customerShoppingList ?: emptyList())
        }
    }

    override fun onItemClickedAt(position: Int) {
        // Saved so later refreshes can redraw this row.
        this.clickedPosition = position
    }
    /*
    ===============================================================
    TAGS
    ===============================================================
     */
    override fun showTags(tags: ArrayList<SearchTag>) = with(binding) {
        // A new adapter is built for every tag list.
        tagAdapter = TagListAdapter(tags, this@ProductsFragment)
        tagList.setHalfWidth(true)
        tagList.initLayout()
        tagList.adapter = tagAdapter
        tagList.setNestedScrollingEnabled(false)
        tagList.visibility = View.VISIBLE
    }

    /**
     * Shows only the part of the suggestion after the typed text, matched ignoring case: query
     * "lec" and suggestion "leche" leave "he".
     */
    override fun showSuggestionText(spannable: SpannableString) {
        binding.fakeEditText.visibility = View.VISIBLE
        Logger.log("--->getAutoComplete s: $spannable")
        autoCompleteText = spannable.toString()
        binding.fakeEditText.setText(autoCompleteText.replaceFirst(currentQuery, "", true))
    }

    override fun showNoResults() {
    }

    /**
     * Stores the facets, reruns from the first page, then labels the filter button with the number
     * of selected values: facets with 2 and 1 selected values give 3.
     */
    fun applyFacetFilters(facetsWithFiltersSelected: ArrayList<Facet>) {
        // Update the selected facets
        presenter.selectedFacets = facetsWithFiltersSelected

        // Trigger the search with the updated facets
        presenter.doSearch(currentQuery, sortType, null)

        val count = presenter.selectedFacets.sumOf { facet ->
            // count only values explicitly marked as selected
            facet.facetValues.count { v ->
                v.selected
            }
        }
        listener?.setFilterButtonText(getString(R.string.finder_filter_button_filtered, count))
    }
    /*
    ===============================================================
    ADAPTER CALLBACK
    ===============================================================
     */
    override fun onProductClicked(product: ProductItem) {
        // Only a FinderActivity host opens the promotion path, appended to the shop base address,
        // in its web view.
        product.promotion?.url?.let { url ->
            (activity as? FinderActivity)?.let { activity ->
                activity.getFinderBinding().webview.visible(true)
                activity.getFinderBinding().webview.loadUrl2("https://www.shop.example$url")
            }
        }
    }

    /**
     * With empty search text this shows initial products, or for a product search only hides
     * suggestions; otherwise it shows the result count, replaces the list and restarts paging.
     */
    override fun showProducts(products: ArrayList<ProductItem>, searchNumProducts: String) {
        binding.resultList.visibility = View.VISIBLE
        // The host hides details when products exist and hides results when the list is empty.
        updateEmptyState(products.size)

        if (binding.search.text.isEmpty()) {
            if(!isProductSearch) {
                showInitialProducts(products)
                return
            } else {
                binding.suggestionsList.visibility = View.GONE
                return
            }
        }

        showFilterOrList()
        showResultCount(searchNumProducts)
        addProducts(products)
        // A new first page: the next scroll load asks for page 2 again, even when the last page
        // load of the earlier search never came back.
        currentPage = 1
        isLoadingMore = false
        // Replaces any earlier scroll listener, so only one runs per scroll event.
        attachScrollListener()
        // Suggestions are loaded after the result is shown.
        presenter.loadSearchSuggestions()
    }

    override fun showFacets(facets: ArrayList<Facet>) {
        // Facets go to the host, which owns the filter screen.
        listener?.showFacets(facets)
    }

    override fun trackResultsView(listResultsItemAnalytics: List<ProductAnalytics>, nameTitle: String, refinementType: String, refinementSort: String) {
        // Sends the visible result list as a product-list ecommerce event with the given
        // refinement type and sort.
        AnalyticsTracker.sendPlpEcommerceEvent(PlpEvent.PLP_ECOMMERCE_LIST, nameTitle, ArrayList(listResultsItemAnalytics), EcommerceInfoAnalytics("product_list", ScreenTag.HYPERMARKET.tag,"", "", "", "", "", "", refinementType, refinementSort))
    }

    @SuppressLint("SetTextI18n")
    override fun showAlternativeResults(products: ArrayList<ProductItem>, searchNumProducts: String, alternativeKeyword: String) = with(binding) {
        noResultsForContainer.visibility = View.VISIBLE
        suggestionsList.visibility = View.GONE
        tagList.visibility = View.GONE
        noResultsForQuantity.visibility = View.VISIBLE
        containerShowingText.visibility = View.GONE
        noResultsForKeyword.text = "\"${search.text}\""
        noResultsForShowingKeyword.text = alternativeKeyword
        noResultsForShowingMessage.text = "(${searchNumProducts})"
        noResultsForShowingMessage.visibility = View.VISIBLE
        noResultsForShowingKeyword.visibility = View.VISIBLE
    }

    override fun showProductAddFailure(product: ProductItem, message: String?) {
        // Shows a finder error and redraws the row, so it returns to the product's current state.
        listener?.showFailure(FailureType.FINDER_ERROR)
        replaceItemOrSponsored(product)
    }

    override fun onProductDismissed(product: ProductItem) {
        // Resolves the hosting activity from the view; without one the method returns before doing
        // anything.
        val context = view?.context?.unwrapContext()
        context?.let {
            binding.search.clearFocus()
            hideKeyboard(binding.search)
        } ?: return

        if (context is FinderActivity) {
            val referenceId = product.referenceId
            // Only FinderActivity receives updateFavoriteItem as a callback for when the detail
            // closes.
            context.openProductDetail(product.id, referenceId, ::updateFavoriteItem)
            // Uses the host's search term, or "" when it has none, with the product.
            presenter.addProductToFavorites(context.finderParams.getSearchTerm() ?: "",  product)
        } else if (context is HomeActivity) {
            val referenceId = product.referenceId
            context.openProductDetail(product.id, referenceId)
            presenter.addProductToFavorites(context.getSearchParams().getSearchTerm() ?: "",  product)
        }
    }

    override fun onProductShare(product: ProductItem) {
        // Saved before leaving so the row can be redrawn on return.
        clickedPosition = product.mainAdapterPosition
        // Non-food products open as a web page and set pendingWebSearch; food products open the
        // native detail screen through resultLauncher.
        if (product.site != "food") {
            // Logic for handling non-food based products
            DeepLinkActivity.openWebSearch(context, "https://www.shop.example${product.url}", "", getString(R.string.web_search_title))
            pendingWebSearch = true
        } else {
            // Logic for Food based product detail opening
            val intent = Intent(activity, EcommerceDetailProductActivity::class.java).apply {
                putExtra("productId", product.id)
                putExtra("productType", product.type)
                putExtra("productSite", product.site)
                putExtra("sellerID", product.citrusSellerID)
            }
            // Cleared so the next onResume keeps the current list instead of running the search
            // again.
            searchOnResume = false
            resultLauncher.launch(intent)
        }
    }

    override fun onProductDetails(product: ProductItem) {
        // Only a FinderActivity host loads the product URL in its web view and reports the banner
        // click.
        product.url?.let { url ->
            (activity as? FinderActivity)?.let { activity ->
                activity.getFinderBinding().webview.visible(true)
                activity.getFinderBinding().webview.loadUrl2(url)
                presenter.sendBannerClick()
            }
        }
    }

    override fun onItemRemoved(item: Int) {
        // Saved for updateFavoriteItem.
        this.suggestionPosition = item
    }

    override fun showSuggestionList(suggestions: ArrayList<SearchSuggestion>) = with(binding) {
        // Kept so onSuggestionDeleted can remove entries from the same list.
        this@ProductsFragment.suggestions = suggestions
        // The list is shown only while the no-results panel is hidden.
        if (noResultsForContainer.visibility == View.GONE) {
            suggestionsList.visibility = View.VISIBLE
        }
        // A new adapter is built for every list, with the current query passed along.
        suggestionsAdapter = SuggestionsAdapter(suggestions, currentQuery, this@ProductsFragment)
        suggestionsList.adapter = suggestionsAdapter
        suggestionsList.layoutManager = LinearLayoutManager(context)
    }

    override fun onSuggestionDeleted(name: String) {
        // The recent search is removed in the presenter and from the local list by name (every
        // match), then top trends reload.
        presenter.removeRecentSearch(name)
        suggestions!!.removeAll { it.name == name }
        presenter.loadTopTrends()
    }

    override fun onAddToCart(product: ProductItem) {
        // The platform parameter is appended with "?" or "&": "/a" becomes "/a?platform=Android"
        // and "/a?x=1" becomes "/a?x=1&platform=Android".
        product.citrusCtaBannerUrl?.let { url ->
            (activity as? FinderActivity)?.let { activity ->
                activity.getFinderBinding().webview.visible(true)
                activity.getFinderBinding().webview.loadUrl2("$url${if (url.contains("?")) "&" else "?"}platform=Android")
                sendCitrusAdClick(product.citrusAdId)
            }
        }
    }

    override fun showError(failureType: FailureType?) {
        // Only NOT_FAVOURITE_LIST is handled, by passing it to the host; every other type is
        // ignored.
        when (failureType) {
            FailureType.NOT_FAVOURITE_LIST -> {
                when (activity) {
                    is FinderActivity -> (activity as FinderActivity).onNotFavouriteList()
                    is HomeActivity -> (activity as HomeActivity).onNotFavouriteList()
                }
            }
            else -> {}
        }
    }

    /**
     * The presenter reads the last query sent, not the raw field text.
     */
    override val searchText get() = currentQuery

    fun onRemoveFromCart(product: ProductItem) {
        // The row is redrawn from the given product.
        replaceItemOrSponsored(product)
    }

    override fun onQuantityIncreased(product: ProductItem, increasedQuantity: Int, typeOfCut: String) = with(binding) {
        // Focus leaves the list before the cart call, then the product's ad id, if any, is sent.
        resultList.clearFocus()
        presenter.addToCart(product, increasedQuantity, typeOfCut)
        sendCitrusAdClick(product.citrusAdId)
    }

    override fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int) {
        // Only products with cuts wait here: the change is kept and the host shows details so a
        // cut can be chosen, after which onCutTypeSelected finishes it.
        if (product.cuts != null) {
            pendingProduct = product
            pendingIncreased = increased
            pendingQuantity = quantity
            listener?.showProductDetails(product)
        }
    }

    override fun onQuantityDecreased(product: ProductItem, decreasedQuantity: Int, typeOfCut: String) = with(binding) {
        resultList.clearFocus()
        presenter.removeFromCart(product, decreasedQuantity, typeOfCut)
    }

    override fun onQuantitySet(product: ProductItem, newQuantity: Int, typeOfCut: String) = with(binding) {
        resultList.clearFocus()
        presenter.changeCartQuantity(product, newQuantity, typeOfCut)
    }

    /**
     * Order matters: clearFocus runs the focus listener, which saves the recent search; setText
     * runs the watcher, which resets isProductSearch; so the flag is set last, to survive until
     * showFilterOrList.
     */
    override fun onSuggestionSelected(suggestion: SearchSuggestion) = with(binding){
        search.clearFocus()
        search.setText(suggestion.name)
        search.setSelection(currentQuery.length)
        suggestionsList.visibility = View.GONE
        isProductSearch = true
    }

    /**
     * Like a suggestion pick, the flag is set after setText, so the watcher's reset does not undo
     * it; the search then runs with the default sort and the code is kept for analytics.
     */
    fun searchByEan(productEAN: String) {
        binding.search.setText(productEAN)
        isProductSearch = true
        presenter.setSearchTermAndDoSearch(productEAN, SortOption.DEFAULT)
        eanCode = productEAN
    }

    /*
    ===============================================================
    INFO TAGS
    ===============================================================
     */
    private fun buildInfoTags() =
        arrayListOf(
            InfoTag(getString(R.string.finder_product_features_bio), R.drawable.ic_bio),
            InfoTag(getString(R.string.finder_product_features_without_lactose), R.drawable.ic_no_lactosa),
            InfoTag(getString(R.string.finder_product_features_frozen), R.drawable.ic_congelado),
            InfoTag(getString(R.string.finder_product_features_without_gluten), R.drawable.ic_no_gluten),
            InfoTag(getString(R.string.finder_product_features_gourment), R.drawable.ic_gourmet),
            InfoTag(getString(R.string.finder_product_features_alternativa_vegetal), R.drawable.ic_alternativa_vegetal),
            InfoTag(getString(R.string.finder_product_features_vegan), R.drawable.ic_vegano),
            InfoTag(getString(R.string.finder_product_features_without_delivery), R.drawable.ic_no_entrega_dia),
            InfoTag(getString(R.string.finder_product_features_vegetarian), R.drawable.ic_vegetariano),
            InfoTag(getString(R.string.finder_product_features_online_only), R.drawable.ic_online),
            InfoTag(getString(R.string.finder_product_features_alternative_vegetable), R.drawable.ic_alternativa_vegetal)
        )


    /**
     * An increase is sent to onQuantityIncreased with the saved quantity and the chosen cut.
     * Otherwise the row is marked for update when it is already in the cart, stores the cut and is
     * redrawn.
     */
    fun onCutTypeSelected(typeOfCut: String) {
        if(pendingIncreased) {
            pendingProduct?.let { product ->
                onQuantityIncreased(product, pendingQuantity, typeOfCut)
            }
        } else {
            pendingProduct?.let { product ->
                if(product.addedToCart > 0)
                    product.productStateUpdate = true
                product.typeOfCutToUpdate = typeOfCut
                replaceItemOrSponsored(product)
            }
        }
    }

    fun refreshPendingProduct() {
        // Redraws the saved product, if any.
        pendingProduct?.let { product ->
            replaceItemOrSponsored(product)
        }
    }

    override fun onRetry() {
        // Shows the info tags built on first use by buildInfoTags.
        listener?.showInfoTags(infoTags)
    }

    override fun onFavoriteToggled(product: ProductItem) {
        // Sent as SELECT_ITEM with fixed list and action names.
        AnalyticsTracker.sendProductEvent(EcommerceEvent.SELECT_ITEM, product, activity as Activity, 0, "", "product_detail", "comprar")
    }

    override fun showProductUpdated(product: ProductItem) {
        // Stops the host's cart loading, shows the product name when present and redraws the row.
        listener?.hideCartLoading()
        product.productName?.let {
            listener?.showSubtitle(it)
        }
        replaceItemOrSponsored(product)
    }

    override fun showProductRemoved(product: ProductItem) {
        listener?.hideCartLoading()
        // After 2000 ms on the main thread the host gets a message: the product-added one when
        // addedToCart is exactly 1, otherwise the subtitle; then the row is redrawn.
        Handler(Looper.getMainLooper()).postDelayed({
            if (product.addedToCart == 1) {
                listener?.showProductAdded(product.productName ?: "")
            } else {
                listener?.showSubtitle(product.productName ?: "")
            }
            replaceItemOrSponsored(product)
        }, 2000)
    }

    override fun showItemUpdateError(product: ProductItem, message: String?) {
        // Shows a finder error and redraws the row, so it returns to the product's current state.
        listener?.showFailure(FailureType.FINDER_ERROR)
        replaceItemOrSponsored(product)
    }

    override fun showVolumeExceeded(product: ProductItem) {
        // Only the row is redrawn.
        replaceItemOrSponsored(product)
    }

    override fun showProductsUpdated(products: ArrayList<ProductItem>) {
        // A next page is appended and the loading flag cleared so the scroll listener can ask for
        // the page after; without an adapter the flag stays set.
        if (this::adapter.isInitialized) {
            isLoadingMore = false
            adapter.appendProducts(products)
        }
    }

    override fun showAddedToCart(product: ProductItem) {
        // Stops the host's cart loading, shows the product name when present and redraws the row.
        listener?.hideCartLoading()
        product.productName?.let { listener?.showProductName(it) }
        replaceItemOrSponsored(product)
    }

    override fun showItemError(product: ProductItem, message: String?) {
        // Shows a finder error and redraws the row, so it returns to the product's current state.
        listener?.showFailure(FailureType.FINDER_ERROR)
        replaceItemOrSponsored(product)
    }

    /*
    ===============================================================
    CITRUS ADVERTISEMENT
    ===============================================================
     */
    private fun sendCitrusAdClick(adId: String?) {
        // A null ad id sends nothing; otherwise the id goes to presenter.loadCitrusAdImpressions.
        adId?.let {
            presenter.loadCitrusAdImpressions(it)
        }
    }

    private fun sendCitrusAdAction(adId: String?) {
        // A null ad id sends nothing; otherwise the id goes to presenter.loadCitrusAdClicks.
        adId?.let {
            presenter.loadCitrusAdClicks(it)
        }
    }
    /*
    ===============================================================
    RESULT ACTIVITY
    ===============================================================
     */
    private fun registerResultLauncher() {
        // The detail screen may return a list-save flag and the updated product as JSON in the
        // extras, either or both.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val onSaveProductOnListSuccess = result.data?.extras?.getBoolean("onSaveProductOnListSuccess") == true
            val productModel = result.data?.extras?.getString("PRODUCT_UPDATED")?.let {
                // Parsed with Gson into Product, then matched to a list row by skuId.
                Gson().fromJson(it, Product::class.java)
            }
            if (productModel != null) {
                // With no matching skuId every update below is skipped.
                val productFromList = adapter.getProducts().firstOrNull { item -> item.skuId == productModel.skuId }
                // The offer's cart count becomes both addedToCart and quantity of the list row.
                productModel.offer?.let { offer ->
                    val addedToCart = offer.addedToCart
                    productFromList?.addedToCart = addedToCart
                    productFromList?.quantity = addedToCart
                }
                val typeOfCut = productModel.typeOfCut
                if (typeOfCut != null) {
                    productFromList?.selectedCut = typeOfCut
                }

                productFromList?.let { replaceItemOrSponsored(it) }
            }

            // Only an OK result with the save flag redraws the row saved by onProductShare.
            if (result.resultCode == Activity.RESULT_OK && onSaveProductOnListSuccess) {
                adapter.notifyItemChanged(clickedPosition)
            }
        }
    }

    /*
    ===============================================================
    UTILS
    ===============================================================
     */
    private fun showFilterOrList() = with(binding) {
        // A normal search sends the list event and shows suggestions and tags; a product search
        // hides them and consumes the flag, so the next result shows them again.
        if(!isProductSearch) {
            navigateToFinder(FinderEvent.FINDER_LIST)
            suggestionsList.visibility = View.VISIBLE
            tagList.visibility = View.VISIBLE
        } else {
            isProductSearch = false
            suggestionsList.visibility = View.GONE
            tagList.visibility = View.GONE
        }
    }

    private fun onResumeFilterState() {
        // A normal search in a FinderActivity host reports the dashboard event; a product search
        // reports the scanner list with the last EAN; otherwise nothing is sent.
        if(!isProductSearch && isFinderActivity)
            navigateToFinder(FinderEvent.FINDER_DASHBOARD)
        else if (isProductSearch)
            navigateToFinder(FinderEvent.FINDER_SCANNER_LIST, eanCode)
    }

    /**
     * Shows the products for an empty field: resets the product-search flag, loads top trends and,
     * when the adapter exists, replaces the list with the top space set to the app bar height.
     */
    private fun showInitialProducts(products: ArrayList<ProductItem>) {
        isProductSearch = false
        presenter.loadTopTrends()
        if(this::adapter.isInitialized) {
            with(binding) {
                showingText.text = ""
                containerShowingText.visibility = View.GONE
                adapter.setProducts(products)
                headerHeight = appbarLayout.height
                adapter.setSpaceTop(headerHeight)
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Only these four events are mapped; the scanner event carries analyticsEan as its mode and
     * the scanner-list event carries the EAN.
     */
    private fun navigateToFinder(origin: FinderEvent, eanCode: String? = "none", analyticsEan: String = "")  {
        when (origin) {
            FinderEvent.FINDER_DASHBOARD -> AnalyticsTracker.sendFinderEvent(activity as Activity, FinderEvent.FINDER_DASHBOARD)
            FinderEvent.FINDER_LIST -> AnalyticsTracker.sendFinderEvent(activity as Activity, FinderEvent.FINDER_LIST)
            FinderEvent.FINDER_SCANNER -> AnalyticsTracker.sendFinderEvent(activity as Activity, FinderEvent.FINDER_SCANNER, mode = analyticsEan)
            FinderEvent.FINDER_SCANNER_LIST -> AnalyticsTracker.sendFinderEvent(activity as Activity, FinderEvent.FINDER_SCANNER_LIST, productCode = eanCode)
        }
    }

    private fun updateFavoriteItem() {
        // After the component's delay, and only if favorites changed, the clicked row and the
        // removed suggestion row are redrawn.
        with(FavoriteListViewComponent) { lifecycleScope.launchAfterDelay {
            favoriteProductIconHandler.runIfFavoritesChanged {
                logFragmentMessage("updateFavoriteItem $clickedPosition")
                adapter.notifyItemChanged(clickedPosition)
                adapter.notifyItemChangedAt(suggestionPosition)
            }
        } }
    }

    private fun getPersistentView(): View {
        logFragmentMessage("getPersistentView $isViewCreated")
        // The first call inflates the binding and runs initFragment; later calls return the same
        // root, so field text, list and listeners persist when the view is requested again.
        if (!isViewCreated) {
            isViewCreated = true
            binding = ProductsSearchBinding.inflate(layoutInflater) // Init view here.
            initFragment() // Init fragment
        }
        return binding.root
    }

    private fun addProducts(products: ArrayList<ProductItem>) {
        // Replaces the whole list rather than appending.
        adapter.setProducts(products)
        adapter.notifyDataSetChanged()
    }

    private fun updateEmptyState(newItemsCount: Int) {
        if (newItemsCount > 0) {
            listener?.hideDetails()
        } else {
            listener?.hideResults()
        }
    }

    /**
     * Does nothing before the adapter exists; otherwise empties the list, hides the no-results and
     * tag views, and sets the top space to the current app bar height.
     */
    private fun clearResults() {
        if (this::adapter.isInitialized) {
            adapter.clearItems()
            listener?.hideResults()
            binding.noResultsForContainer.visibility = View.GONE
            binding.tagList.visibility = View.GONE
            headerHeight = binding.appbarLayout.height
            adapter.setSpaceTop(headerHeight)
            adapter.notifyDataSetChanged()
        }
    }

    private fun showResultCount(finderResults: String) {
        binding.noResultsForContainer.visibility = View.GONE
        binding.resultList.visibility = View.VISIBLE
        // Saved for isLastPageReached.
        resultCount = finderResults
        var text = "$finderResults ${getString(R.string.finder_showing_results_for_message2)}"
        // Exactly "1" picks the singular message; any other text uses the plural one.
        if(finderResults == "1") text = "$finderResults ${getString(R.string.finder_showing_results_for_message_singular)}"
        listener?.showHeader(getString(R.string.results_items, finderResults))
        binding.showingText.text = text
        binding.containerShowingText.visibility = View.VISIBLE

        val term = binding.search.text.toString().trim()
        val totalResults = finderResults.toIntOrNull()
        // Logged only when the count parses as a number and the trimmed field text is not empty.
        if (totalResults != null && term.isNotEmpty()) {
            SearchAnalytics.logSearch(totalResults, term)
        }
    }

    private fun replaceItemOrSponsored(itemUpdated: ProductItem) {
        // innerAdapterPosition -1 marks a plain row; any other value means the product is inside a
        // sponsored row at mainAdapterPosition.
        if (itemUpdated.innerAdapterPosition == -1) {
            replaceItem(itemUpdated.mainAdapterPosition, itemUpdated)
        } else {
            refreshSponsoredItem(itemUpdated.mainAdapterPosition, itemUpdated)
        }
    }

    private fun replaceItem(itemAdapterPosition: Int, itemUpdated: ProductItem) {
        // NO_POSITION (-1) is skipped, so products without a row change nothing.
        if (itemAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.replaceItem(itemAdapterPosition, itemUpdated)
            adapter.notifyItemChanged(itemAdapterPosition)
        }
    }

    /**
     * Only rows on screen have a view holder, so off-screen sponsored rows are not updated. The
     * old product's type picks the holder class: single rows are redrawn through the adapter,
     * while two-item and multi-item rows update one card in place.
     */
    private fun refreshSponsoredItem(itemAdapterPosition: Int, newItem: ProductItem) = with(binding) {
        if (itemAdapterPosition != RecyclerView.NO_POSITION) {
            // Find view holder of the sponsored layout
            val oldProductFromInnerAdapter = adapter.getProductAt(itemAdapterPosition)
            val viewHolder = resultList.findViewHolderForAdapterPosition(itemAdapterPosition)

            // Check if it is one of the sponsored layouts to update the corresponding viewholder
            if (viewHolder != null) {
                when (oldProductFromInnerAdapter?.type) {
                    "sponsored_single" -> {
                        val sponsoredSingleViewHolder = viewHolder as FinderProductViewHolder
                        sponsoredSingleViewHolder.setProduct(newItem)
                        adapter.notifyItemChanged(itemAdapterPosition)
                    }
                    "sponsored_two" -> {
                        val sponsoredGridViewHolder = viewHolder as SponsoredProductGridViewHolder
                        sponsoredGridViewHolder.updateProductCard(newItem)
                    }
                    "sponsored_multiple" -> {
                        val sponsoredViewHolder = viewHolder as SponsoredProductViewHolder
                        sponsoredViewHolder.updateProductCard(newItem)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showNoFinderResults() = with(binding){
        // Empties the list and count line, then, for non-empty field text, shows only the
        // no-results panel with the quoted query.
        hideLoading()
        isProductSearch = false
        listener?.hideResults()
        if (this@ProductsFragment::adapter.isInitialized) {
            adapter.clearItems()
            adapter.notifyDataSetChanged()
            showingText.text = ""
            containerShowingText.visibility = View.GONE
        }
        // With empty text the panel stays as it was.
        if(search.text.isNotEmpty()) {
            noResultsForKeyword.text = "\"${search.text}\""
            noResultsForContainer.visibility = View.VISIBLE
            noResultsForQuantity.visibility = View.GONE
            noResultsForShowingMessage.visibility = View.GONE
            noResultsForShowingKeyword.visibility = View.GONE
            suggestionsList.visibility = View.GONE
            resultList.visibility = View.GONE
            tagList.visibility = View.GONE
        }
    }

    override fun hideProgress() {
        // This is and override for the empty function in the interface
    }

    override fun hideSuggestions() {
        // Hides only the list view; the saved suggestions stay.
        binding.suggestionsList.visibility = View.GONE
    }

    fun clearAutoComplete() {
        Logger.log("--->noAutoCompleted")
        // Empties the autocomplete tail beside the search field.
        binding.fakeEditText.setText("")
    }

    override fun clearSuggestions() {
        // Clears the list returned by adapter.getProducts(), then redraws the whole adapter.
        adapter.getProducts().clear()
        adapter.notifyDataSetChanged()
    }
}
