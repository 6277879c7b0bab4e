/*
 * Shows the products of one past order, grouped by category and loaded by the id from the fragment
 * arguments, and lets the user add them to the cart, pick cuts, open details or move on. The
 * fragment is the view for ProductCartPresenter: onCreateView attaches it, onResume wires the
 * click listeners and asks for the order, and the presenter answers through showOrder,
 * showEmptyState, addProduct, showItemsAdded and the other callbacks. Row actions from the
 * category adapter go straight to presenter methods, and a single added product redraws only its
 * own row through the recycler's view holder. Several callbacks cast the host activity to
 * HomeActivity, and a shared NavigationStateViewModel triggers a full redraw of the rows when it
 * reports being online.
 */
package app.ui.screens

import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.FavoriteHeartIconProvider
import app.barcode.FragmentNavigator
import app.binding2.RepeatOrderBinding
import app.cart2.ProductCartPresenter
import app.coupon2.setVisibleIf
import app.dialogs.ConfirmDialog
import app.dialogs.LoadingDialog
import app.ecommerce.FavoriteListPresenter
import app.lists.adapter.OrderCategoryAdapter
import app.lists.adapter.OrderCategoryViewHolder
import app.shoppinglist.ShoppingListsListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.home.view.NavigationStateViewModel
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity as ShoppingCartBaseActivity
import kotlinx.coroutines.launch
import shopping.toCustomerList

class ShoppingListFragment : FavoritesFragmentBase(), ProductCartPresenter.ProductCartView, CutSelectionComponent.Listener, ShoppingListsListener, ConfirmDialog.LoadingDialogListener {

    /**
     * Must be set before onCreateView, which formats the empty-list text from it and attaches this
     * fragment as its view.
     */
    lateinit var presenter: ProductCartPresenter

    /**
     * attachFavoriteListView attaches this fragment only when this is set; showProductSheet saves
     * the opened product through it.
     */
    lateinit var favoriteListPresenter: FavoriteListPresenter

    /**
     * Used only by navigateToNextScreen to put ServiceComponent into the rootCopy container.
     */
    lateinit var navigationManager: FragmentNavigator

    /**
     * Handed to every row view holder, and used to sync favorites after the product sheet closes.
     */
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider

    lateinit var binding: RepeatOrderBinding
    /**
     * Read from the "orderId" argument, staying empty when absent, and passed to loadOrderById on
     * every resume.
     */
    private var orderId: String = ""
    /**
     * Created on the first showCartError and reused afterwards, so at most one loading dialog
     * exists at a time.
     */
    private var loadingDialog: LoadingDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Set only in showOrder; observeCategoryChanges checks isInitialized before touching it.
     */
    private lateinit var categoriesAdapter: OrderCategoryAdapter
    /**
     * Kept beside the adapter so addProduct can map a category to its adapter position; addProduct
     * before the first showOrder would throw UninitializedPropertyAccessException.
     */
    private lateinit var categories: List<OrderCategory>
    /**
     * Scoped to the host activity, so this fragment sees the same navigation state as the activity
     * and its other fragments.
     */
    private val viewModel: NavigationStateViewModel by activityViewModels()

    /**
     * Opens the cut selector with the product's cuts, preselecting typeOfCut; setupListeners makes
     * this fragment its listener, so the choice comes back through onCutSelected.
     */
    override fun showCutPrompt(typeOfCut: String, product: ProductItem) {
        binding.viewTypeOfCuts.show(
            CutSelectionComponent.CutItem.toCutItems(product.cuts), typeOfCut
        )
    }

    override fun onCutSelected(typeOfCut: String) {
        // Returns the chosen cut to the presenter that asked for it through showCutPrompt.
        presenter.applyCutType(typeOfCut)
    }

    override fun onSelectionCleared() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RepeatOrderBinding.inflate(layoutInflater, container, false)
        arguments?.let { arg ->
            orderId = arg.getString("orderId", "")
        }
        // The empty-list text embeds the first-purchase promo from the presenter, which is why the
        // presenter must already be set.
        binding.textDescriptionEmptyList.text = resources.getString(
            R.string.lists_first_order, presenter.getFirstBuyPromo()
        )
        // Tracking is skipped whenever the fragment is not visible at this point.
        trackLastProductsView()
        // Attaching here, before onResume, makes sure the view is in place when loadOrderById
        // answers.
        presenter.attachView(this)

        attachFavoriteListView()
        observeCategoryChanges()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; each setOnClickListener replaces the previous listener, so
        // handlers do not pile up.
        setupListeners()
        // The order is fetched again on each resume, so rows reflect changes made in the detail
        // screen or the cart.
        presenter.loadOrderById(orderId)
        // setVisibleIf receives the toolbar's empty-cart marker and whether the cart count is zero
        // or below, e.g. true for 0 items and false for 3.
        setVisibleIf(
            (activity as HomeActivity).getHomeBinding().toolbarCar.cartEmpty,
            (activity as ShoppingCartBaseActivity).getCartItemCount() <= 0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the content container clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding changes, e.g. a 48 px navigation bar gives 48 px bottom
            // padding, while left, top and right keep their values.
            binding.rootCopy.setPadding(
                binding.rootCopy.paddingLeft, binding.rootCopy.paddingTop,
                binding.rootCopy.paddingRight, inset.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun showOrder(order: OrderDetail) {
        hideLoading()
        (requireActivity() as HomeActivity).setBackButtonVisible(true)
        binding.textDate.text = resources.getString(R.string.repeat_order_date, order.date)
        // A null quantity leaves the previous text; 1 or more uses the counted string, e.g. 3
        // gives repeat_order_products with "3", and 0 or less uses the single-product string.
        order.quantity?.let { products ->
            if (products >= 1) {
                binding.textProducts.text = resources.getString(
                    R.string.repeat_order_products, products.toString()
                )
            } else {
                binding.textProducts.text = resources.getString(R.string.repeat_order_product)
            }
        }
        categories = order.categories
        // A new adapter and layout manager are built on every showOrder, so each reload redraws
        // the list from the top.
        categoriesAdapter = createCategoriesAdapter(order.categories)
        val layoutManagerCategories = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerCategoriesProduct.layoutManager = layoutManagerCategories
        binding.recyclerCategoriesProduct.adapter = categoriesAdapter
        // Exactly one of the filled, empty and error groups is left visible.
        binding.groupFilledList.visibility = View.VISIBLE
        binding.groupEmptyList.visibility = View.GONE
        binding.errorList.visibility = View.GONE
    }

    private fun createCategoriesAdapter(categories: List<OrderCategory>): OrderCategoryAdapter {
        // The adapter gets a mutable copy of the categories. Its callbacks route detail, promotion
        // badge, info tags, bottom sheet, cut request, add, add-from-last-purchase and quantity
        // changes to the methods here or to the presenter; two callbacks do nothing. A null
        // quantity is sent as 0.
        return object : OrderCategoryAdapter(categories.toMutableList(), { openProductDetail(it) }, { openPromotionUrl(it.badge) }, { setupInfoTags() }, { _, product, onDismiss ->
            presenter.showBottomSheet(product, onDismiss)
        }, { _, _ -> }, { item, productItem ->
            presenter.askForCutType(item, productItem)
        }, { item, productItem ->
            presenter.addProduct(item, productItem)
        }, { item, productItem ->
            presenter.addFromLastPurchase(item, productItem)
        }, { item, productItem ->
            presenter.updateQuantity(item, productItem, productItem.quantity ?: 0)
        }, { _, _ -> }, { item, productItem ->
            presenter.updateQuantity(item, productItem, productItem.quantity ?: 0)
        }) {
            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                // Every row uses the plain holder, with favorite-list and deletion modes switched
                // off.
                return OrderCategoryAdapter.OrderCategoryViewHolderFactory.createViewHolder(view, listFavMode = false, deletionMode = false, favoriteProductIconHandler = favoriteProductIconHandler)
            }

            override fun resolveItemType(itemType: Int, item: OrderCategory): Int {
                // All rows share one layout whatever the item type.
                return R.layout.item_order_category_product
            }
        }
    }

    override fun addProduct(category: OrderCategory, product: ProductItem) {
        val recycler = binding.recyclerCategoriesProduct

        // A category no longer in the list (the order shown anew meanwhile) or off screen has no
        // holder, and its row is skipped.
        (recycler.findViewHolderForAdapterPosition(categories.indexOf(category)) as OrderCategoryViewHolder?)?.refreshProduct(
            product
        )

        // The badge follows the product just changed, e.g. addedToCart 2 shows it, while 0 hides
        // it and refreshes the cart icon.
        if (product.addedToCart > 0) {
            (activity as HomeActivity).showCartBadge()
        }else {
            (activity as HomeActivity).hideCartBadge()
            (activity as HomeActivity).refreshCartIcon()
        }
    }

    override fun showError() {
    }

    /**
     * Mirrors showOrder's group switching, but shows the empty group with its first-purchase text.
     */
    override fun showEmptyState() {
        hideLoading()
        binding.groupEmptyList.visibility = View.VISIBLE
        binding.groupFilledList.visibility = View.GONE
        binding.errorList.visibility = View.GONE
    }

    fun showEmptyCartState() {
    }

    override fun showItemsAdded(numItems: Int) {
        // The count is formatted into the message, e.g. 5 gives lists_cart_add with "5"; the
        // dialog offers going to the cart or back to the lists, and onActionClicked handles the
        // first.
        val mainText = resources.getString(R.string.lists_cart_add, numItems.toString())
        val actionOne = resources.getString(R.string.lists_go_cart)
        val actionTwo = resources.getString(R.string.lists_return_lists)
        showConfirmDialog(mainText, actionOne, actionTwo)
        (activity as HomeActivity).showCartBadge()
    }

    /**
     * Unlike showOrder, this also reveals the "view all" link that leads to navigateToNextScreen.
     */
    override fun showCheckout() {
        binding.groupEmptyList.visibility = View.GONE
        binding.textViewAll.visibility = View.VISIBLE
        binding.groupFilledList.visibility = View.VISIBLE
        binding.errorList.visibility = View.GONE
    }

    /**
     * Cart sections are set up and the summary reloaded before the cart opens, so it shows current
     * totals.
     */
    override fun onActionClicked() {
        (activity as? HomeActivity)?.let { activity ->
            val rootView = activity.window.decorView.rootView
            activity.setupCartListAllSections(rootView)
            activity.getCartPresenter().reloadCartSummary()
            activity.openCart()
        }
    }

    /**
     * Favorites are synced in a coroutine when the sheet closes, and the caller's
     * onCloseBottomSheet runs only after that sync finishes.
     */
    override fun showProductSheet(
        product: ProductItem, onCloseBottomSheet: () -> Unit,
    ) {
        (activity as? HomeActivity)?.let { activity ->
            val callBack: () -> Unit = {
                lifecycleScope.launch {
                    favoriteProductIconHandler.getUpdateFavoriteProductsUseCase().syncFavorites()
                    onCloseBottomSheet()
                }
            }
            activity.openProductSheet(product.id, product.skuId, callBack)
            // The product is handed to the favorite list presenter as the sheet opens, not when it
            // closes.
            favoriteListPresenter.saveProduct(product)
        }
    }

    override fun onCustomerListsSelected(selectedList: List<CustomerList>) {
        (activity as? HomeActivity)?.onCustomerListsSelected(selectedList)
    }
    override fun showCartError() {
        // With no activity the dialog stays null and nothing is shown; an already showing dialog
        // is not shown twice.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog()
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    private fun createLoadingDialog(): LoadingDialog? {
        activity?.let {
            return LoadingDialog(it)
        }
        return null
    }

    override fun onReturnClicked() {}

    override fun hideProgress() {
        (activity as? HomeActivity)?.hideProgress()
    }

    override fun onError() {
        (activity as? HomeActivity)?.onError()
    }

    fun setupListeners() {
        binding.textViewAll.setOnClickListener {
            navigateToNextScreen()
        }
        // Both add-all cards do the same thing, so the action is reachable from the top and the
        // bottom of the list.
        binding.cardAddAllTop.setOnClickListener {
            presenter.fetchOrder()
        }
        binding.cardAddAllBottom.setOnClickListener {
            presenter.fetchOrder()
        }
        binding.buttonBuy.setOnClickListener {
            // Does nothing when the host is not a HomeActivity.
            if (activity is HomeActivity) (activity as HomeActivity).navigateToShop(isFromStore = true)
        }
        binding.viewTypeOfCuts.listener = this
    }

    private fun trackLastProductsView() {
        if (!isVisible) return
        AnalyticsTracker.trackScreen(ScreenTag.USER_LAST_PRODUCTS.tag)
    }

    private fun attachFavoriteListView() {
        // The check avoids UninitializedPropertyAccessException when the favorite presenter was
        // never set.
        if (::favoriteListPresenter.isInitialized) {
            favoriteListPresenter.setView(this)
        }
    }

    /**
     * Each shopping list is converted to a CustomerList in order; map is used only for its side
     * effect. Nothing is shown when the host is not a HomeActivity.
     */
    override fun onShoppingListsLoaded(shoppingLists: List<ShoppingList>) {
        val customerLists = mutableListOf<CustomerList>()
        (activity as? HomeActivity)?.let { activity ->
            shoppingLists.map { customerLists.add(it.toCustomerList()) }
            activity.showCustomerLists(customerLists)
        }
    }

    override fun onCancel() {
        (activity as? HomeActivity)?.onCancel()
    }

    override fun onRefresh() {
        (activity as? HomeActivity)?.onRefresh()
    }

    override fun onListCreated(listName: String) {
        (activity as? HomeActivity)?.onListCreated(listName)
    }

    private fun showConfirmDialog(
        mainActionText: String, actionText: String, returnText: String
    ) {
        // A new dialog is built on each call and replaces the field, with mode 0.
        confirmDialog = createBottomDialog(
            mainActionText, actionText, returnText, 0
        )
        confirmDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun createBottomDialog(
        mainActionText: String, actionText: String, returnText: String, mode: Int
    ): ConfirmDialog? {
        activity?.let {
            return ConfirmDialog(
                it, this, mainActionText, actionText, returnText, mode
            )
        }
        return null
    }

    private fun navigateToNextScreen() {
        // The filled list is hidden before ServiceComponent takes over the rootCopy container.
        binding.groupFilledList.visibility = View.GONE
        navigationManager.replaceFragmentInContainer(
            ServiceComponent(), true, binding.rootCopy.id
        )
    }

    private fun setupInfoTags() {
        // Binds every info tag icon; the result is cast to ArrayList for bindTags.
        binding.viewAllergens.bindTags(InfoTag().getAllInfoTagIcon() as ArrayList<InfoTag>)
    }

    private fun openPromotionUrl(promotion: Badge?) {
        // Badges with a null or empty url open nothing; otherwise the url is appended to the
        // store's fixed base address.
        if (!promotion?.url.isNullOrEmpty()) {
            DeepLinkActivity.openWebView(
                context, "https://www.store.example" + promotion?.url, "", getString(R.string.web_search_title)
            )
        }
    }

    fun openProductDetail(product: ProductItem) {
        // The detail screen gets the product's id, type and site as extras.
        val intent = Intent(activity, EcommerceDetailProductActivity::class.java)
        intent.putExtra("productId", product.id)
        intent.putExtra("productType", product.type)
        intent.putExtra("productSite", product.site)
        startActivity(intent)
    }

    // Redraws the product rows whenever the shared navigation state reports being online
    private fun observeCategoryChanges() {
        lifecycleScope.launch {
            viewModel.navigatedOnline.collect { isOnline ->
                if (::categoriesAdapter.isInitialized && isOnline) {
                    categoriesAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
