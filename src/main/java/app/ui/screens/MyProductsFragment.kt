/*
 * Shows the customer's previously bought products grouped by category, with a row of category
 * chips to filter them. On view creation the fragment inflates its binding, attaches itself as the
 * cart view of the injected OrderCartPresenter and asks it for the order detail. The presenter
 * answers through showCategories, showLoaded, showEmpty, showFailure and the per-item message
 * callbacks, while the Compose CategoryList reads the presenter's flows directly. Product-card
 * events (add, remove, set quantity, cut choice, favourite, open detail) go to the presenter and
 * are mirrored to analytics. pendingProduct, increasing and quantity carry a card action across
 * the cut-selection step, and comeFromDetail makes one onResume skip its refresh after a product
 * detail returns.
 */
package app.ui.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge
import com.vellarix.crfmobile.ecommerce.model.CustomerListResponse
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.ChildCategoryModel
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity as ShoppingCartBaseActivity
import analytics2.AnalyticsTracker
import analytics3.EcommerceEvent
import analytics3.PlpEvent
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import app.barcode.FavoriteHeartIconProvider
import app.binding2.MyProductsComposeBinding
import app.cart2.OrderCartPresenter
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setGone
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.ecommerce.productcard.CategoryList
import app.ecommerce.productcard.ProductCardListener
import app.lists.adapter.ChildCategoryLinksAdapter
import app.network2.Resource
import app.session.AppSession
import lists.Flows
import app.crashlytics.getCrashlytics
import app.dialogs.ConfirmDialog
import logging.Logger2
import action.ProductAction
import com.google.firebase.Firebase
import javax.inject.Inject

class MyProductsFragment : AlertsFragmentBase(),
    OrderCartPresenter.CartView,
    ProductCardListener,
    ChildCategoryLinksAdapter.OnChildSelectedListener,
    CutSelectionComponent.Listener, ConfirmDialog.LoadingDialogListener {

    @Inject
    lateinit var presenter: OrderCartPresenter

    @Inject
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider

    /* ---------- Vista --------------------------------------------------- */
    lateinit var binding: MyProductsComposeBinding
    /**
     * Created with an empty list and given its items later in showCategories; chip taps come back
     * to this fragment through onChildSelected.
     */
    private val childCategoryAdapter = ChildCategoryLinksAdapter(mutableListOf(), this)
    private val childCategories = ArrayList<ChildCategoryModel>()

    /**
     * Holds the dialog from the latest showDialog call, or null when the fragment had no activity
     * at that moment.
     */
    private var dialog: ConfirmDialog? = null
    /**
     * The product awaiting a follow-up step. It is set by onAddToCartToggled and by the favourite
     * action, replaced by the cut-updated copy through applyPendingProduct, and read by
     * onCutSelected.
     */
    private var pendingProduct: ProductItem? = null
    /**
     * Saved by onAddToCartToggled; in onCutSelected true means add to cart with the stored
     * quantity, and false means only change the cut.
     */
    private var increasing: Boolean = false
    private var quantity: Int = 0
    /**
     * Set to the product whose cuts are being offered in the cut picker.
     */
    private var productWithCuts: ProductItem? = null
    /**
     * elapsedRealtime of the last accepted onActionSelected call; further actions within 1000 ms
     * of it are dropped.
     */
    private var lastClickTime = 0L
    /**
     * Set from the product detail result; the next onResume consumes it and resets it to false.
     */
    private var comeFromDetail = false

    /**
     * Categories from the latest showCategories call, searched by name in onChildSelected to find
     * the products to report.
     */
    private var orderCategories: MutableList<OrderCategory> = mutableListOf()
    private var selectedCategories: MutableList<OrderCategory> = mutableListOf()

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; results go to onActivityResult.
     */
    private val productDetailLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onActivityResult(result)
    }

    /**
     * Handed to presenter.updateProductTypeOfCut as a callback, so the pending product becomes the
     * updated copy only when the presenter invokes it.
     */
    private fun applyPendingProduct(item: ProductItem) {
        pendingProduct = item
    }

    /**
     * Sets the view's bottom margin to the navigation bar height so the add-all area sits above
     * it. The insets are returned unchanged. The cast requires the view's layout params to be
     * MarginLayoutParams.
     */
    private fun applyNavigationInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = navigationInsets.bottom
        view.layoutParams = params
        return insets
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFavoriteButtonClick(view: View) {
        // The loaded lists come back through customerListLiveData and are handled in handleState.
        presenter.loadShoppingListMaster()
    }

    private fun createDialog(
        mainActionText: String?,
        actionText: String?,
        returnText: String?,
        mode: Int
    ): ConfirmDialog? {
        // Returns null when the fragment has no activity, so callers must accept a missing dialog.
        val activity = activity
        return if (activity != null) {
            ConfirmDialog(activity, this, mainActionText, actionText, returnText, mode)
        } else {
            null
        }
    }

    override fun onQuantityIncreased(product: ProductItem, amount: Int, typeOfCut: String) {
        // The cart update happens even when detached; the tracking is guarded because
        // requireActivity and requireContext throw without an activity. Analytics always reports a
        // quantity of 1, whatever amount is.
        presenter.addProductToCart(product, amount, typeOfCut)
        if ( activity != null ) {
            AnalyticsTracker.sendEcommerceEvent(
                EcommerceEvent.ADD_TO_CART,
                product,
                requireActivity(),
                1,
                "",
                "",
                "comprar")
            val mall = AppSession.getInstance().getSelectedMall()
            // The AppsFlyer cart event is sent only when a mall is selected and that mall has a
            // name.
            mall?.name?.let { mallName ->
                AppsFlyerEvents.logCart(
                    requireContext(),
                    mallName,
                    product.id
                )
            }
        }
    }

    override fun onQuantitySet(product: ProductItem, quantity: Int, typeOfCut: String) {
        presenter.updateCartQuantity(product, quantity, typeOfCut)
        // This call has no activity check, so requireActivity throws if it runs while the fragment
        // is detached.
        AnalyticsTracker.sendUpdateCartEvent(
            product.addedToCart,
            quantity,
            product,
            requireActivity())
    }

    override fun onQuantityDecreased(product: ProductItem, amount: Int, typeOfCut: String) {
        // A decrease is sent to the presenter as a quantity update using amount, not as a removal
        // call.
        presenter.updateCartQuantity(product, amount, typeOfCut)
        if ( activity != null ) {
            AnalyticsTracker.sendEcommerceEvent(
                EcommerceEvent.REMOVE_TO_CART,
                product,
                requireActivity(),
                1,
                "",
                "",
                "comprar")
        }
    }

    override fun onActionSelected(product: ProductItem, type: String) {
        // Debounce: if lastClickTime is 10,000 ms, a tap at 10,600 gives 600 < 1000 and is
        // ignored, while a tap at 11,200 passes. Any accepted call moves lastClickTime, whatever
        // its type.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        // A copy with the same siteFavourite, so the favourite toggle works on a separate instance
        // from the card's product.
        val item = product.copy(siteFavourite = product.siteFavourite)
        if (product.url != null) {
            AnalyticsTracker.sendContentGroupEvent(
                ScreenTag.PRODUCT_DETAIL.tag)
        }
        this.lastClickTime = SystemClock.elapsedRealtime()
        if (type == ProductAction.TODO.value()) {
            // The detail screen gets productId and productType; on its return, onActivityResult
            // may set comeFromDetail.
            val intent = Intent(activity, EcommerceDetailProductActivity::class.java)
            intent.putExtra("productId", product.id)
            intent.putExtra("productType", product.type)
            productDetailLauncher.launch(intent)
        } else if (type == ProductAction.ADD_FAVORITE.value()) {
            pendingProduct = item
            presenter.toggleFavourite(item)
        }
    }

    override fun onCutSelected(typeOfCut: String) {
        // Gson serialises the string, so the log shows it in quotes.
        logFragmentMessage(this, "onTypeOfCutSelected: ${Gson().toJson(typeOfCut)}")
        // The branch follows the flag saved by the last onAddToCartToggled call. Nothing happens
        // if no product is pending.
        if (increasing) {
            pendingProduct?.let {
                onQuantityIncreased(it, quantity, typeOfCut)
            }
        } else {
            pendingProduct?.let {
                // A product already in the cart is flagged with productStateUpdate and also gets
                // typeOfCutToUpdate; a product not in the cart only has its cut changed.
                val productCopy = if(it.addedToCart > 0) {
                    it.productStateUpdate = true
                    it.copy(typeOfCut = typeOfCut, typeOfCutToUpdate = typeOfCut)
                } else {
                    it.copy(typeOfCut = typeOfCut)
                }
                presenter.updateProductTypeOfCut(productCopy, typeOfCut, { applyPendingProduct(productCopy) })
            }
        }
    }

    private fun setupAdapter() {
        binding.recyclerChildCategories.adapter = childCategoryAdapter
    }

    private fun updateFavorites() {
        logFragmentMessage(this, "updateFavoriteItem")
        // run brings FavoriteListViewComponent into scope so its launchAfterDelay is used on the
        // fragment's lifecycleScope, deferring refreshFavorites.
        FavoriteListViewComponent.run { lifecycleScope.launchAfterDelay {
            refreshFavorites()
        } }
    }

    override fun showItemError(product: ProductItem, message: String?) {
        logFragmentMessage(this, message ?: "")
        // A null or empty message falls back to the generic FINDER_ERROR failure; otherwise the
        // text itself is shown.
        if (message.isNullOrEmpty()) {
            showFailure(FailureType.FINDER_ERROR)
        } else {
            showMessage(message)
        }
    }

    override fun showCartChanged() {
        (activity as? HomeActivity)?.updateCartCounter()
    }

    override fun showItemInfo(product: ProductItem, message: String?) {
        logFragmentMessage(this, message ?: "")
        if (message.isNullOrEmpty()) {
            showFailure(FailureType.FINDER_ERROR)
        } else {
            showMessage(message)
        }
    }

    override fun showProductErrorMessage(product: ProductItem, message: String?) {
        showFailure(FailureType.FINDER_ERROR)
    }

    override fun onChildSelected(item: ChildCategoryModel) {
        // The two fixed chips are not scrolled to. For a category at index 2 the target is 4; a
        // name that is not found gives -1 + 2 = 1, and null displayedCategories gives 0 + 2 = 2.
        if (item.name != "Todos" && item.name != "En promoción") {
            binding.recyclerChildCategories.smoothScrollToPosition(
                (presenter.displayedCategories
                    ?.indexOfFirst { it.name == item.name }
                    ?: 0)
                    .plus(2) // Sumar 2 porque hay dos ítems fijos
            )
        }

        childCategoryAdapter.selectChild(item)
        presenter.refreshDisplayedCategories()
        if (item.name == "Todos") {
            presenter.resetCategories()
        } else {
            presenter.filterByCategory(item.name)
        }
        selectedCategories.clear()
        // Keeps only the stored categories whose name matches the chip. When none match, the list
        // is empty and no list event is sent.
        selectedCategories = (orderCategories?.filter { it.name == item.name }
            ?: Flows.emptyMutableList()) as MutableList<OrderCategory>

        selectedCategories.firstOrNull()?.let { category ->
            category.products?.let { products ->
                AnalyticsTracker.sendProductListEvent(
                    PlpEvent.PLP_ECOMMERCE_LIST,
                    "all_products_purchase",
                    ArrayList(products),
                    EcommerceInfoAnalytics(
                        "product_list",
                        "supermercado",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "facetsAnalytics",
                        "sortAnalytics"
                    )
                )
            }
        }
    }

    private fun openPromotionLink(badge: Badge?) {
        // Returns when the badge or its url is null or empty; otherwise the relative url is
        // appended to a fixed site address and opened titled with web_search_title.
        if (badge?.url.isNullOrEmpty()) {
            return
        }
        DeepLinkActivity.openUrl(this.context,
            "https://www.store.example" + badge?.url,
            "",
            this.getString(R.string.web_search_title))
    }

    fun onListsReset() = Unit

    /** The purchased products are asked for again (the presenter's order detail of the client). */
    fun onProductsReset() {
        presenter.loadOrderDetail()
    }

    override fun onCategoryClicked(categoryName: String) {
        // Category taps from product cards go through the same path as a chip tap, with a model
        // built with true as its second argument.
        onChildSelected(ChildCategoryModel(categoryName, true))
    }

    override fun onSelectionCleared() = Unit

    @Suppress("UNUSED_PARAMETER")
    override fun onAddToCartToggled(product: ProductItem, index: Int, increasing: Boolean, quantity: Int) {
        // Every toggle records the product, direction and quantity, but only a product with
        // non-null cuts opens the cut picker, preselecting its current typeOfCut; for other
        // products nothing else happens here.
        pendingProduct = product
        this.increasing = increasing
        this.quantity = quantity
        if(product.cuts != null) {
            productWithCuts = product
            this.increasing = increasing
            this.quantity = quantity
            binding.viewTypeOfCuts.show(CutSelectionComponent.CutItem.toCutItems(product.cuts), product.typeOfCut)
        }
    }

    override fun showProductError(product: ProductItem, type: FailureType) {
        showFailure(type)
    }

    override fun showProductUnavailable(product: ProductItem) {
        (activity as? HomeActivity)?.updateCartCounter()
    }

    override fun showLoaded() {
        binding.groupFilledList.show()
        binding.recyclerChildCategories.show()
        binding.errorList.setGone()

        binding.errorList.setGone()
        // The composition is disposed with the view tree's lifecycle, so it does not outlive the
        // fragment's view.
        binding.offersComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.offersComposeView.setContent {
            // The list reads the presenter's flows directly. The allergen callback binds the
            // allergen tags, and a promotion tap opens the item's badge link.
            CategoryList(
                state = presenter.categoriesFlow,
                horizontalView = presenter.loadingFlow,
                onItemClickListener = this@MyProductsFragment,
                allergenFunction = { setupAllergens() },
                onClickPromotion = { openPromotionLink(it.badge) }
            )
        }
    }

    override fun showEmpty() {
        // Hides the loading indicator, shows the empty group and hides the error view and the
        // chips.
        hideLoading()
        binding.groupEmptyList.visibility = View.VISIBLE
        binding.errorList.visibility = View.GONE
        binding.recyclerChildCategories.setGone()
    }

    override fun showFailure() {
        // Hides both the empty and filled groups along with the chips, leaving only the error
        // view.
        binding.groupEmptyList.visibility = View.GONE
        binding.groupFilledList.visibility = View.GONE
        binding.errorList.visibility = View.VISIBLE
        binding.recyclerChildCategories.setGone()
    }

    override fun showCategories(categories: List<OrderCategory>) {

        childCategories.clear()
        childCategories.add(ChildCategoryModel("Todos", true))
        childCategories.add(ChildCategoryModel("En promoción"))
        childCategories.addAll(categories.map { ChildCategoryModel(it.name ?: "") })
        // The adapter gets its own copy, so later clears of childCategories do not change its
        // items.
        childCategoryAdapter.listItems = childCategories.toMutableList()
        orderCategories = categories.toMutableList()
        // The list event covers only the first category's products, and is sent only when that
        // category has a product list.
        categories.firstOrNull()?.let { category ->
            category.products?.let { products ->
                AnalyticsTracker.sendProductListEvent(
                    PlpEvent.PLP_ECOMMERCE_LIST,
                    "all_products_purchase",
                    ArrayList(products),
                    EcommerceInfoAnalytics(
                        "product_list",
                        "supermercado",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "facetsAnalytics",
                        "sortAnalytics"
                    )
                )
            }
        }
    }

    private fun trackScreenView() {
        // Sends the screen tag only if isVisible is true when called.
        if (isVisible) {
            AnalyticsTracker.sendContentGroupEvent(
                ScreenTag.USER_PRODUCT_LIST.tag)
        }
    }

    private fun refreshFavorites() {
        // loadFavoriteList runs only when the handler reports a change in favourites.
        favoriteProductIconHandler.runIfFavoritesChanged {
            loadFavoriteList()
        }
    }

    private fun setupAllergens() {
        binding.viewAllergens.bindTags(InfoTag().getAllInfoTagIcon() as ArrayList<InfoTag>)
    }

    private fun loadCart() {
        presenter.fetchCartItemCount()
    }

    private fun onActivityResult(it: ActivityResult) {
        // Only an OK result changes the flag, and it becomes true only when the detail sets that
        // extra to true.
        if (it.resultCode == Activity.RESULT_OK) {
            comeFromDetail = it.data?.getBooleanExtra("COME_FROM_ECOMMERCE_DETAIL_PRODUCT_ACTIVITY", false) ?: false
        }
    }

    private fun loadFavoriteList() {
        presenter.resetCategoriesState()
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and are
        // registered again with each new view.
        presenter.customerListLiveData.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun handleState(it: Resource<*>) {
        when (it) {
            is Resource.Loading -> {
                logFragmentMessage(this, "Resource.Loading")
            }

            is Resource.Success<*> -> {
                // A success with null data is ignored.
                val data = it.data ?: return

                // Mostrar lista de favoritos en la UI
                if (activity is HomeActivity) {
                    val customerList = data as CustomerListResponse
                    (activity as HomeActivity).showFavoriteLists(customerList.customerShoppingList ?: emptyList()) {
                        updateFavorites()
                    }
                }
            }

            is Resource.Failure -> {
                logFragmentMessage(this, "Resource.Error")

                // Mostrar mensaje de que no hay listas favoritas
                if ((it.failureType == FailureType.NOT_FAVOURITE_LIST) && (activity is HomeActivity)) {
                    (activity as HomeActivity).showNoFavoriteLists()
                }
            }
        }
    }

    fun setupListeners() {
        // Runs from onResume, so the listeners are set again on each resume that is not a return
        // from product detail.
        binding.cardAddAllBottom.setOnClickListener {
            onFavoriteButtonClick(it)
        }
        binding.viewTypeOfCuts.listener = this
    }

    private fun showDialog(mainActionText: String?, actionText: String?, returnText: String?) {
        // Always uses mode 0, and shows the dialog only when it exists and is not already showing.
        val dialog = createDialog(mainActionText,
            actionText,
            returnText,
            0)
        this.dialog = dialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun showItemsAdded(numItems: Int) {
        // The item count is formatted into lists_cart_add, and the two buttons read "go to cart"
        // and "return to lists".
        showDialog(
            getResources().getString(R.string.lists_cart_add, numItems.toString()),
            getResources().getString(R.string.lists_go_cart),
            getResources().getString(R.string.lists_return_lists))
    }

    /** The dialog's "go to cart". */
    override fun onActionClicked() = onCartReady()

    fun onCartReady() {
        (activity as? HomeActivity)?.let {
            val root = it.window.decorView.rootView
            it.setupCartListAllSections(root)
            it.getCartPresenter().reloadCartSummary()
            it.openCart()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before setupAdapter. The presenter is attached before
        // onProductsReset so that loadOrderDetail's callbacks have a view to reach.
        binding = MyProductsComposeBinding.inflate(layoutInflater, container, false)
        trackScreenView()
        observeState()
        setupAdapter()
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        onProductsReset()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // One resume after product detail skips the listener setup and cart reload and clears the
        // flag.
        if (comeFromDetail) {
            comeFromDetail = false
        } else {
            setupListeners()
            loadCart()

            // Here the host must be both a HomeActivity and a ShoppingCartBaseActivity, or these
            // casts throw ClassCastException. The empty-cart icon shows only when the count is
            // zero or less.
            val navCartContainer = (activity as HomeActivity).getHomeBinding().toolbarCar.cartEmpty
            navCartContainer.setVisibleIf((activity as ShoppingCartBaseActivity).getCartItemCount() <= 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same cart icon check as in onResume, but a failed cast or call is logged and sent to
        // Crashlytics instead of ending the app.
        try {
            val navCartContainer = (activity as HomeActivity).getHomeBinding().toolbarCar.cartEmpty
            navCartContainer.setVisibleIf((activity as ShoppingCartBaseActivity).getCartItemCount() <= 0)
        } catch (error: Throwable) {
            Logger2.logError("MyProductsFragment", "Error setting cart visibility", error)
            Firebase.getCrashlytics().recordException(error)
        }
        // Keeps the add-all container above the navigation bar whenever insets are applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.containAddAll) { view, windowInsets ->
            applyNavigationInsets(view, windowInsets)
        }
    }

    companion object
}
