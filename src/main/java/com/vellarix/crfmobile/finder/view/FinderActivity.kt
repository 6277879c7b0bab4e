package com.vellarix.crfmobile.finder.view

import app.customer.CustomerRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import app.barcode.BarcodeScanMode
import app.ecommerce.FavoriteListPresenter
import app.finder.FinderPresenter
import app.search.model.Facet
import app.search.model.FacetValue
import app.tags.FilterAdapter
import app.tags.FinderCategoryAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent
import com.vellarix.crfmobile.scanner.view.ScannerActivity
import extras.ExtraKey
import shopping.toCustomerList

/**
 * The product finder, over the cart of its parent: the search (ProductsFragment), whose scanner
 * button opens the scanner in its finder mode and searches the code read; opened with
 * SHOULD_GO_SCANNER (the shop's scanner icon) it opens the product scanner over the search. The
 * results' facets filter them: the filter button opens the facets (FilterAdapter), a facet its values
 * (FinderCategoryAdapter), which FinderPresenter keeps as selected until they are applied to the
 * search.
 */
class FinderActivity : FinderActivityBase(), FinderView, app.shoppinglist.ShoppingListsListener {

    @JvmField var customerRepository: CustomerRepository? = null
    @JvmField var favoriteListPresenter: FavoriteListPresenter? = null
    @JvmField var finderPresenter: FinderPresenter? = null

    /**
     * The finder's screen: the search's frame, the web view promotions and ads open in, the filter
     * panel, the client's lists panel and the cart message.
     */
    class FinderBinding(val root: View) {
        val webview: CarrefourWebView = root.findViewById(R.id.webview)
        val filterButton: Button = root.findViewById(R.id.filter_button)
        val filterPanel: View = root.findViewById(R.id.filter_panel)
        val filterList: RecyclerView = root.findViewById(R.id.filter_list)
        val filterValues: RecyclerView = root.findViewById(R.id.filter_values)
        val applyFilters: Button = root.findViewById(R.id.apply_filters)
        val favouriteComponent: FavoriteListViewComponent = root.findViewById(R.id.favourite_component)
        val productCartMessage: ComponentProductCartMessage = root.findViewById(R.id.productCartMessage)
    }

    /** The search as the product list reads it back. */
    class FinderParams(private val searchTerm: String?) {
        fun getSearchTerm(): String? = searchTerm
    }

    private lateinit var binding: FinderBinding
    private var productsFragment: ProductsFragment? = null
    private var facets = ArrayList<Facet>()

    private val scanner = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("product_ean")?.let { productsFragment?.searchByEan(it) }
    }

    val finderParams: FinderParams get() = FinderParams(productsFragment?.searchText)

    fun getFinderBinding(): FinderBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FinderBinding(layoutInflater.inflate(R.layout.activity_finder, null))
        setContentView(binding.root)
        finderPresenter?.attachView(this)
        favoriteListPresenter?.setView(this)
        // The finder's session: a new JWT when the stored one ran out, then the cart.
        finderPresenter?.start(this)
        productsFragment = ProductsFragment.createInstance(this).also { getNavigator().addFragment(it) }
        binding.filterButton.setOnClickListener { showFacetList() }
        binding.applyFilters.setOnClickListener {
            binding.filterPanel.visibility = View.GONE
            finderPresenter?.let { productsFragment?.applyFacetFilters(it.selectedFacets) }
        }
        // The cart message's "go to cart" opens the cart.
        binding.productCartMessage.setComponentProductCartMessageListener(object : ComponentProductCartMessage.ProductCartMessageListener {
            override fun onAction() = openCart()
        })
        // The shop's scanner icon: the product scanner, whose read code shows the product's page.
        if (savedInstanceState == null && intent.getBooleanExtra("SHOULD_GO_SCANNER", false)) startActivity(Intent(this, ScannerActivity::class.java))
    }

    /** The search bar's scanner button: the scanner in its finder mode, which returns the code read. */
    override fun showFilters() {
        scanner.launch(Intent(this, ScannerActivity::class.java).putExtra(ExtraKey.SCANNER_TYPE.value(), BarcodeScanMode.FINDER))
    }

    /**
     * A product's heart: the lists panel opens while the client's lists load (showCustomerLists);
     * onClosed runs when it closes.
     */
    fun openProductDetail(productId: String, referenceId: String, onClosed: () -> Unit) = binding.favouriteComponent.show(onClosed)

    /** The client's lists, to pick where the product goes. */
    fun showCustomerLists(customerLists: List<CustomerList>) = binding.favouriteComponent.setCustomerLists(customerLists)

    /** The client has no list yet: the panel opens empty, with only the new-list field. */
    fun onNotFavouriteList() = binding.favouriteComponent.showList(emptyList()) {}

    override fun resetResults() = finish()

    override fun showText(text: String) = Unit

    override fun hideProgress() = Unit

    override fun clearResults() = Unit

    /** A product added to the cart. */
    override fun showProductName(productName: String) = binding.productCartMessage.showAddedMessage(productName)

    /** A cart line's quantity changed. */
    override fun showSubtitle(productName: String) = binding.productCartMessage.showUpdatedMessage(productName)

    override fun showHeader(text: String) = Unit

    override fun showProduct(product: ProductItem) = Unit

    override fun showCharacteristicsTags(characteristicsTags: ArrayList<InfoTag>) = Unit

    override fun showRetry() = Unit

    override fun showFacets(facets: ArrayList<Facet>) {
        this.facets = facets
        binding.filterButton.visibility = if (facets.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setFilterButtonText(text: String) {
        binding.filterButton.text = text
    }

    private fun showFacetList() {
        val presenter = finderPresenter ?: return
        binding.filterPanel.visibility = View.VISIBLE
        binding.filterValues.visibility = View.GONE
        binding.filterList.layoutManager = LinearLayoutManager(this)
        binding.filterList.adapter = FilterAdapter(facets, presenter, this, object : FilterAdapter.FilterCallback {
            override fun onSelectionChanged() = showFacetList()
            override fun onFacetClicked(facet: Facet) = showFacetValues(facet)
        })
    }

    private fun showFacetValues(facet: Facet) {
        val presenter = finderPresenter ?: return
        presenter.selectedFacet = facet
        presenter.markSelectedValues()
        binding.filterValues.visibility = View.VISIBLE
        binding.filterValues.layoutManager = LinearLayoutManager(this)
        binding.filterValues.adapter = FinderCategoryAdapter(facet.facetValues, this, object : FinderCategoryAdapter.CategoryListener {
            override fun onCategorySelected(facetValue: FacetValue) = presenter.addFacetValue(facetValue)
            override fun onCategoryDeselected(facetValue: FacetValue) = presenter.removeFacetValue(facetValue)
        })
    }

    // The lists panel (FavoriteListViewComponent) tells its host what the user did; the
    // shopping lists' presenter saves it.
    override fun onShoppingListsLoaded(shoppingLists: List<com.vellarix.crfmobile.model.ShoppingList>) =
        binding.favouriteComponent.setCustomerLists(shoppingLists.map { it.toCustomerList() })

    override fun onCustomerListsSelected(selectedList: List<CustomerList>) {
        favoriteListPresenter?.addProductToSelectedLists(selectedList)
    }

    override fun onListCreated(listName: String) {
        favoriteListPresenter?.createList(listName)
    }

    override fun onRefresh() = binding.favouriteComponent.hideLoading()

    override fun onError() = binding.favouriteComponent.onCreateListFailed()

    override fun onCancel() = binding.favouriteComponent.close()

    /**
     * Told by the favourite-list panel when it closes. The panel hides itself and runs the onClosed
     * the heart gave it (the product list's row refresh), so nothing is left to change here.
     */
    fun updateFavoriteListState(closed: Boolean) = Unit
}
