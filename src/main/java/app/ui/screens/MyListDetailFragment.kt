/*
 * Shows one user shopping list, with its products grouped by category, and lets the user change
 * quantities and cuts, remove products, add everything to the cart, or clear or delete the list.
 * Each resume asks the presenter to select the list by the id from the arguments. The presenter
 * answers through the ShoppingListView callbacks: showList or showOrder fill the header,
 * showCategories fills the RecyclerView, and showEmpty, showEmptyList or showError switch the view
 * groups. The fragment keeps listName, site, categories and productCount between callbacks, and
 * isSpecialList and isNonFoodList read the first two, so their answers depend on which header
 * callback ran last. Adapter callbacks forward row actions to the presenter and send ecommerce
 * analytics events, while deletion goes through a confirm dialog or, for special lists, clears the
 * products instead.
 */
package app.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.barcode.FragmentNavigator
import app.binding2.ListDetailBinding
import app.cart2.ShoppingListPresenter2
import app.lists.adapter.OrderCategoryAdapter
import app.lists.adapter.OrderCategoryViewHolder
import app.lists.adapter.MyListsPagerAdapter as StateUpdater

import analytics2.AnalyticsTracker
import analytics3.EcommerceEvent
import analytics3.ListRefinementEventType
import analytics3.PlpEvent
import analytics3.ScreenTag

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.lists.ComponentListCreation
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import com.vellarix.crfmobile.model.OrderCategory
import com.vellarix.crfmobile.model.OrderDetail
import com.vellarix.crfmobile.model.ShoppingList

import app.dialogs.ConfirmDialog
import app.dialogs.LoadingDialog

import javax.inject.Inject

class MyListDetailFragment : SettingsFragmentBase(), ShoppingListPresenter2.ShoppingListView, CutSelectionComponent.Listener, StateUpdater.UpdateStateFragment, ComponentListCreation.NameListener,
        ConfirmDialog.LoadingDialogListener {

    /**
     * Gets every user action from this screen. It is attached to this view in onCreateView, bound
     * to the view lifecycle, before onResume first calls selectList.
     */
    @Inject
    lateinit var presenter: ShoppingListPresenter2

    /**
     * Used only to swap ServiceComponent into binding.container.
     */
    @Inject
    lateinit var navigationManager: FragmentNavigator

    /**
     * Assigned in onCreateView. Every view access in this fragment goes through it, so nothing may
     * touch it before inflation.
     */
    lateinit var binding: ListDetailBinding

    /**
     * Both dialogs are ConfirmDialog instances: cartDialog is built with mode 0 and confirmDialog
     * with mode 1. onActionClicked tells them apart by which one is showing.
     */
    private var cartDialog: ConfirmDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Created lazily by showAddError and reused on later calls. It stays null while the fragment
     * has no activity.
     */
    private var loadingDialog: LoadingDialog? = null
    private var listener: StateUpdater.UpdateStateFragment? = null
    /**
     * Set only by showCategories. The delete paths check isInitialized because they can run before
     * any categories arrive.
     */
    private lateinit var categories: MutableList<OrderCategory>
    private lateinit var categoriesAdapter: OrderCategoryAdapter
    /**
     * Stays empty until showOrder supplies a site. "nonFood" hides the add-all buttons and sends
     * product taps to a web view, and "default-list" makes the list special.
     */
    private var site: String = ""
    /**
     * Header count. showList and showOrder set it only when the count is positive, and each local
     * removal lowers it by one without going below zero.
     */
    private var productCount = 0
    private var listName: String = ""
    /**
     * Read from the "listId" argument. It is used for selectList and as the fallback id in
     * deleteList when the loaded list has no idList.
     */
    private var listId: String = ""
    private var shoppingList: ShoppingList? = null
    private var cartBannerShown: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ListDetailBinding.inflate(layoutInflater, container, false)
        setupToolbarTitle()
        binding.componentListCreation.setListener(this)
        // With no arguments, listId stays empty and the presenter is asked to select an empty id.
        arguments?.let {
            listId = it["listId"] as String
        }
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.USER_PRODUCT_LIST.tag)
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the navigation-bar bottom inset as bottom padding to both the allergens view and
        // the root, keeping their other paddings. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.viewAllergensBottom.setPadding(
                binding.viewAllergensBottom.paddingLeft,
                binding.viewAllergensBottom.paddingTop,
                binding.viewAllergensBottom.paddingRight,
                systemBars.bottom
            )
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                systemBars.bottom
            )
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are set again on each resume, and selectList reloads the list, so coming back
        // from the cart or a product page shows fresh data.
        setupListeners()
        presenter.selectList(listId)
        activity?.let {
            AnalyticsTracker.sendUserListsEvent(it, ListRefinementEventType.MY_LIST_DETAIL, "")
        }
    }

    private fun setupToolbarTitle() {
        (activity as? HomeActivity)?.setToolbarTitle(getString(R.string.main_my_lists_title))
    }

    /**
     * Shows the loading dialog, creating it once. The isShowing check keeps repeated calls from
     * stacking show calls.
     */
    override fun showAddError() {
        if(loadingDialog == null) {
            loadingDialog = createLoadingDialog()
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Reloads the same list by the id from the arguments.
     */
    override fun refreshState() {
        presenter.selectList(listId)
    }

    override fun showRefreshed() {
        // Called after presenter.refreshOrders, which both add-all cards trigger. It moves on to
        // ServiceComponent.
        navigateToNextScreen()
    }

    override fun showListSelector() {
        binding.textViewAll.visibility = View.VISIBLE
        cartBannerShown = false
    }


    /**
     * Trimmed so that "  Dinner " is looked up as "Dinner".
     */
    override fun onNameConfirmed(listName: String) {
        presenter.selectListByName(listName.trim())
    }

    override fun onCutSelected(typeOfCut: String) {
        presenter.onCutSelected(typeOfCut)
    }

    override fun getSite(): String {
        return site
    }

    // 0 and 1 are passed on to the creation component, 2 closes it and reloads the lists
    override fun showListNameState(code: Int) {
        when (code) {
            0 -> binding.componentListCreation.showError(0)
            1 -> binding.componentListCreation.showError(1)
            2 -> {
                // After a successful name, the component goes back to add mode and the presenter
                // reloads the list by that name.
                binding.componentListCreation.resetToAddMode()
                presenter.loadListByName()
            }
        }
    }

    private fun updateActionButtons() {
        // Both add-all cards are hidden for the nonFood site. The empty-list action then shows a
        // clean icon and text for special lists and a delete icon and text for the rest.
        binding.cardAddAllTop.visibility = if (isNonFoodList()) View.GONE else View.VISIBLE
        binding.cardAddAllBottom.visibility = if (isNonFoodList()) View.GONE else View.VISIBLE
        binding.emptyListAction.visibility = View.VISIBLE
        binding.emptyListIconAction.setImageDrawable(
            if (isSpecialList())
                ContextCompat.getDrawable(requireContext(), R.drawable.clean_list)
            else
                ContextCompat.getDrawable(requireContext(), R.drawable.papelera_azul)
        )
        binding.emptyListTextAction.text = if (isSpecialList())
            resources.getString(R.string.clean_list)
        else
            resources.getString(R.string.empty_list)
    }


    /**
     * The food and nonFood lists are matched by their whole names, so a user list whose name only
     * contains "food" is not special; the other names are substring matches. Special lists are
     * cleared rather than deleted, and their delete button is hidden.
     */
    private fun isSpecialList(): Boolean {
        return listName.contains("Mis productos comprados")
                || listName == "food"
                || listName.contains("Favoritos")
                || listName == "nonFood"
                || site == "default-list"
    }

    private fun isNonFoodList(): Boolean {
        return site == "nonFood"
    }

    //region CART TOOLBAR
    fun setupCartToolbar() {
        // Does nothing unless the host is HomeActivity. It binds the cart sections to the window's
        // root view and reloads the cart summary.
        val homeActivity = activity as? HomeActivity
        if (homeActivity != null) {
            val rootView = homeActivity.window.decorView.rootView
            homeActivity.setupCartListAllSections(rootView)
            homeActivity.presenter.reloadCartSummary()
        }
    }

    fun setupCartToolbarPlaceholder() {}

    override fun refreshCartBadge() {
        // Updates the cart badge by having the HomeActivity presenter reload the summary. Other
        // hosts are ignored.
        if (activity is HomeActivity) {
            (activity as HomeActivity).presenter.reloadCartSummary()
        }
    }
    //endregion

    //region DIALOGS
    private fun showConfirmDialog(mainActionText: String, actionText: String, returnText: String) {
        // Mode 1 marks the delete confirmation. Keeping it in confirmDialog is what lets
        // onActionClicked recognise it.
        confirmDialog = createActionDialog(mainActionText, actionText, returnText, 1)
        confirmDialog?.let { if (!it.isShowing) it.show() }
    }

    private fun showCartAddedDialog(mainActionText: String, actionText: String, returnText: String) {
        // Mode 0 marks the added-to-cart dialog.
        cartDialog = createActionDialog(mainActionText, actionText, returnText, 0)
        cartDialog?.let { if (!it.isShowing) it.show() }
    }

    /** The dialog's action: the confirm-delete dialog deletes the list, the added-to-cart one opens the cart. */
    override fun onActionClicked() {
        // Any click that does not come while the delete dialog is showing is treated as the cart
        // dialog's action.
        if (confirmDialog?.isShowing == true) {
            deleteList()
        } else {
            setupCartToolbar()
            (activity as? HomeActivity)?.openCart()
        }
    }

    override fun showItemsAdded(numItems: Int) {
        // The number of added items is formatted into the message, for example 4 gives the
        // lists_cart_add text with "4".
        showCartAddedDialog(
            getString(R.string.lists_cart_add, numItems.toString()),
            getString(R.string.lists_go_cart),
            getString(R.string.lists_return_lists)
        )
    }

    private fun createActionDialog(mainActionText: String, actionText: String, returnText: String, mode: Int): ConfirmDialog? {
        // Returns null when detached, so the show calls above are skipped through ?.let.
        return activity?.let {
            ConfirmDialog(it, this, mainActionText, actionText, returnText, mode)
        }
    }

    private fun createLoadingDialog(): LoadingDialog? {
        return activity?.let {
            LoadingDialog(it)
        }
    }
    //endregion

    //region ACTIONS
    private fun navigateToNextScreen() {
        val fragment = ServiceComponent()
        navigationManager.replaceFragmentInContainer(fragment, true, binding.container.id)
    }

    /**
     * For a special list, products are cleared with no dialog. For any other list, a confirm
     * dialog appears when categories are loaded and not empty, and otherwise the list is deleted
     * at once. The three texts are used only on the dialog branch.
     */
    private fun confirmDeleteList() {
        val mainActionText = if(isSpecialList()) resources.getString(R.string.lists_delete, "Favoritos") else resources.getString(R.string.lists_delete, listName)
        val actionText = resources.getString(R.string.lists_delete_title).uppercase()
        val returnText = resources.getString(R.string.lists_cancel_deletion)
        if (isSpecialList()) {
            deleteAllProducts()
        } else {
            if(this::categories.isInitialized && !categories.isEmpty()){
                showConfirmDialog(mainActionText, actionText, returnText)
            } else {
                deleteList()
            }
        }
    }

    /**
     * Calls presenter.addProductToList for each product of each loaded category, then switches to
     * the empty-list view straight away without waiting for the presenter. With no loaded products
     * it deletes the list instead.
     */
    fun deleteAllProducts() {
        val idList = shoppingList?.idList
        if(this::categories.isInitialized && !categories.isEmpty()){
            categories.forEach { category ->
                category.products!!.forEach { product ->
                    presenter.addProductToList(category, product)
                }
            }
            showEmptyList()
        } else {
            deleteList()
        }
    }

    /**
     * Flattens the products in category order, skipping categories with null or empty products.
     * For example, categories with 2, 0 and 3 products give a list of 5.
     */
    private fun collectProducts(categories: List<OrderCategory>): ArrayList<ProductItem> {
        val result = ArrayList<ProductItem>()
        val filtered = categories.filter { !it.products.isNullOrEmpty() }
        filtered.forEach { category ->
            category.products?.forEach { product ->
                result.add(product)
            }
        }
        return result
    }


    private fun loadAllergens() {
        // Binds every info-tag icon to the allergens view. This runs when the adapter's allergens
        // callback fires.
        binding.viewAllergensBottom.bindTags(InfoTag().getAllInfoTagIcon() as ArrayList<InfoTag>)
    }

    private fun openPromotionUrl(promotion: Badge?) {
        // Does nothing when the badge or its url is null or empty. Otherwise it opens the url,
        // appended to a fixed base URL, in a web view.
        if(!promotion?.url.isNullOrEmpty()) DeepLinkActivity.openWebView(context, "https://www.shop.example" + promotion?.url, "", getString(R.string.web_search_title))
    }

    private fun openHome() {
        // Copied into a local so the smart cast to HomeActivity holds.
        val activity = activity
        if (activity is HomeActivity) {
            activity.navigateToHome()
        }
    }

    /**
     * Presenter callback when a delayed removal goes through, at which point the product leaves
     * the local list.
     */
    override fun showPendingProduct(category: OrderCategory, product: ProductItem) {
        removeProductFromList(category, product)
    }

    fun setupListeners() {
        listener = this
        with(binding) {
            textViewAll.setOnClickListener { navigateToNextScreen() }
            // Both add-all cards start the same presenter refresh, which ends in showRefreshed.
            cardAddAllTop.setOnClickListener { presenter.refreshOrders() }
            cardAddAllBottom.setOnClickListener { presenter.refreshOrders() }
            buttonAddProducts.setOnClickListener { openHome() }
            // The empty-list action and the delete button share one flow. confirmDeleteList picks
            // between clearing, confirming and deleting.
            emptyListAction.setOnClickListener { confirmDeleteList() }
            deleteList.setOnClickListener { confirmDeleteList() }
            viewTypeOfCuts.listener = this@MyListDetailFragment
        }
    }

    /**
     * shoppingList and listName are set before isSpecialList runs, so the title reflects the new
     * name. Special lists show a fixed title string in place of their name.
     */
    override fun showList(shoppingList: ShoppingList) {
        hideLoading()
        this.shoppingList = shoppingList
        listName = shoppingList.name
        with(binding) {
            textName.text = if(isSpecialList()) getString(R.string.store_offline_list_favorite) else shoppingList.name
            if (shoppingList.numElements > 0) {
                productCount = shoppingList.numElements
                textProducts.text = getString(R.string.repeat_order_products, shoppingList.numElements.toString())
                textProducts.visibility = View.VISIBLE
            } else {
                textProducts.text = getString(R.string.repeat_order_product)
                textProducts.visibility = View.GONE
            }
            textName.visibility = View.VISIBLE
        }
    }

    override fun showCategories(categories: List<OrderCategory>) {
        // This list object is kept and edited in place by removeProductFromList. The adapter is
        // built from its own copy and gets changes through updateList.
        this.categories = categories as MutableList<OrderCategory>
        this.categoriesAdapter = createCategoriesAdapter(categories)
        with(binding) {
            recyclerCategoriesProduct.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerCategoriesProduct.adapter = categoriesAdapter
            groupFilledList.visibility = View.VISIBLE
            updateActionButtons()
            groupProductsEmptyList.visibility = View.GONE
            deleteList.visibility = View.GONE
            groupEmptyList.visibility = View.GONE
            errorList.visibility = View.GONE
        }
        // Sends one product-list event with every product across all categories.
        AnalyticsTracker.sendPlpListAnalytics(PlpEvent.PLP_ECOMMERCE_LIST, "user-lists", ArrayList(collectProducts(categories)),
            EcommerceInfoAnalytics("product_list", "supermercado", "", "", "", "", "", "", "facetsAnalytics", "sortAnalytics"))
    }

    override fun showOrder(order: OrderDetail?) {
        hideLoading()
        // A null order or name falls back to "Mis productos comprados", which isSpecialList treats
        // as special. site is replaced only when the order carries one.
        listName = order?.name ?: "Mis productos comprados"
        with(binding) {
            textName.text = if(isSpecialList()) getString(R.string.store_offline_list_favorite) else listName
            if ((order?.quantity ?: 0) > 0) {
                productCount = order?.quantity ?: 0
                textProducts.text = getString(R.string.repeat_order_products, "${order?.quantity ?: 0}")
                textProducts.visibility = View.VISIBLE
            } else {
                textProducts.text = getString(R.string.repeat_order_product)
                textProducts.visibility = View.GONE
            }
            textName.visibility = View.VISIBLE
            order?.site?.let { site = it }
        }
    }

    fun deleteList() {
        // Prefers the loaded list's idList and falls back to the id from the arguments. The
        // analytics flag is true only for the nonFood site.
        val idList = if (shoppingList?.idList != null) shoppingList?.idList else listId
        presenter.removeShoppingList(idList!!, listName)
        AnalyticsTracker.sendUserListEvent("list_deleted", site == "nonFood")
    }

    fun removeProduct(category: OrderCategory, product: ProductItem) {
        // The row is refreshed at once, so its deleted state shows, and the presenter then
        // schedules the real update. It answers with showPendingProduct to remove the product, or
        // with showConfirmedProduct after undo.
        showProductUpdate(category, product)
        presenter.scheduleDelayedUpdate(category, product)
    }

    private fun removeProductFromList(category: OrderCategory, product: ProductItem) {
        // Matched by equality, so a category instance that is equal but different still finds its
        // slot.
        val matchedCategory = categories.find { it == category }
        matchedCategory?.let {
            val index = categories.indexOf(it)
            // Works on a copy of the products and writes it back. A category left with no products
            // is dropped. For example, with a count of 3 and a single-product category, the
            // category goes, the count becomes 2, and the empty view appears if no categories
            // remain.
            val updatedProducts = it.products?.toMutableList()
            if(updatedProducts != null) {
                updatedProducts.remove(product)
                categories[index].products = updatedProducts
                if (updatedProducts.isEmpty()) categories.remove(it)
                categoriesAdapter.updateList(categories)

                if (productCount > 0) productCount -= 1
                with(binding) {
                    textProducts.text = getString(R.string.repeat_order_products, productCount.toString())
                }
            }
        }
        if (categories.isEmpty()) {
            showEmptyList()
        }
        // Sent even when no matching category was found.
        AnalyticsTracker.sendProductEvent(EcommerceEvent.REMOVE_TO_CART, product, requireActivity(), product.quantity ?: 0, "user-lists", "", "comprar")
    }

    override fun showProductUpdate(category: OrderCategory, product: ProductItem) {
        // Assumes adapter positions match indices in categories. findViewHolderForAdapterPosition
        // returns null for rows that are not laid out, so only visible rows refresh here.
        val pos = categories.indexOf(category)
        if (pos != -1) {
            (binding.recyclerCategoriesProduct.findViewHolderForAdapterPosition(pos) as OrderCategoryViewHolder?)
                ?.refreshProduct(product)
        }
    }

    /**
     * Used when the list loads with nothing in it, so it also hides the title and "view all".
     * showEmptyList, by contrast, runs after local removals and keeps the title.
     */
    override fun showEmpty() {
        hideLoading()
        with(binding) {
            errorList.visibility = View.GONE
            cardAddAllTop.visibility = View.GONE
            cardAddAllBottom.visibility = View.GONE
            textProducts.text = resources.getString(R.string.repeat_order_product)
            textProducts.visibility = View.GONE
            groupEmptyList.visibility = View.VISIBLE
            deleteList.visibility = if (isSpecialList()) View.GONE else View.VISIBLE
            emptyListAction.visibility = View.GONE
            textViewAll.visibility = View.GONE
            textName.visibility = View.GONE
        }
    }

    override fun showEmptyList() {
        with(binding) {
            errorList.visibility = View.GONE
            cardAddAllTop.visibility = View.GONE
            cardAddAllBottom.visibility = View.GONE
            textProducts.text = resources.getString(R.string.repeat_order_product)
            textProducts.visibility = View.GONE
            groupProductsEmptyList.visibility = View.VISIBLE
            deleteList.visibility = if(isSpecialList()) View.GONE else View.VISIBLE
            emptyListAction.visibility = View.GONE
            groupEmptyList.visibility = View.GONE
            groupFilledList.visibility = View.GONE
        }
    }

    override fun showError() {
        // Hides both content groups and "view all" and shows only the error view.
        binding.groupEmptyList.visibility = View.GONE
        binding.groupFilledList.visibility = View.GONE
        binding.errorList.visibility = View.VISIBLE
        binding.textViewAll.visibility = View.GONE
    }

    override fun showConfirmedProduct(category: OrderCategory, product: ProductItem) {
        // Clears the deleted flag set on removal, so the refreshed row shows the product as kept.
        product.deleted = false
        showProductUpdate(category, product)
    }

    override fun showCutChoice(typeOfCut: String, product: ProductItem) {
        // Opens the cut picker with the product's cuts and the cut currently chosen.
        binding.viewTypeOfCuts.show(CutSelectionComponent.CutItem.toCutItems(product.cuts), typeOfCut )
    }

    override fun onSelectionCleared() {}

    private fun createCategoriesAdapter(items: List<OrderCategory>): OrderCategoryAdapter {
        // The callbacks are positional and go in this order: product tap, promotion badge,
        // allergens, an ignored three-argument action, removal, cut request, add, decrement,
        // quantity update, undo, and a second quantity update.
        return object : OrderCategoryAdapter(items.toMutableList(),
            { product -> onProductSelected(product) },
            { product -> openPromotionUrl(product.badge) },
            { loadAllergens() },
            { _, _, _ -> },
            { category, product ->
                product.deleted = true
                // The product is marked deleted before removeProduct, so the immediate row refresh
                // shows it as pending removal.
                removeProduct(category, product)
            },
            { category, product -> presenter.requestCutSelection(category, product) },
            { category, product ->
                presenter.addOrSelectCut(category, product)
                // The quantity is read after the presenter call, so the event carries whatever
                // quantity the product holds by then, with 0 when it is null.
                val analyticsQuantity = product.quantity ?: 0
                AnalyticsTracker.sendProductEvent(EcommerceEvent.ADD_TO_CART, product, requireActivity(), analyticsQuantity, "user-lists", "", "comprar")
            },
            { category, product -> presenter.decrementQuantity(category, product)
                val analyticsQuantity = product.quantity ?: 0
                AnalyticsTracker.sendProductEvent(EcommerceEvent.REMOVE_TO_CART, product, requireActivity(), analyticsQuantity, "user-lists", "", "comprar")
            },
            { category, product -> presenter.updateQuantity(category, product,
                product.quantity ?: 0)
                AnalyticsTracker.sendProductEvent(EcommerceEvent.ADD_TO_CART, product, requireActivity(), product.quantity ?: 0, "user-lists", "", "comprar")
            },
            { category, product -> presenter.undoRemoval(category, product) },
            { category, product -> presenter.updateQuantity(category, product, product.quantity ?: 0)
                AnalyticsTracker.sendProductEvent(EcommerceEvent.ADD_TO_CART, product, requireActivity(), product.quantity ?: 0, "user-lists", "", "comprar")} ) {

            override fun resolveItemType(position: Int, obj: OrderCategory): Int {
                // Every category uses the same row layout, whatever its position.
                return R.layout.item_order_category_product
            }

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                // Category names are hidden in nonFood lists. The last flag passed to the factory
                // is false only for the "Mis productos comprados" list.
                view.findViewById<TextView>(R.id.textName).visibility = if(isNonFoodList()) View.GONE else View.VISIBLE
                return OrderCategoryAdapter.OrderCategoryViewHolderFactory.createViewHolder(view, true, !listName.contentEquals("Mis productos comprados"))
            }
        }
    }

    fun onProductSelected(product: ProductItem) {
        // nonFood products open their url, appended to the fixed base URL, in a web view. Other
        // products open the native detail screen with their id and type. Both paths send
        // SELECT_ITEM with quantity 0.
        if(site == "nonFood"){
            DeepLinkActivity.openWebView(context, "https://www.shop.example" + product.url, "", getString(R.string.web_search_title))
        } else {
            val intent = Intent(activity, EcommerceDetailProductActivity::class.java)
            intent.putExtra("productId", product.id)
            intent.putExtra("productType", product.type)
            startActivity(intent)
        }
        AnalyticsTracker.sendProductEvent(EcommerceEvent.SELECT_ITEM, product, requireActivity(), 0, "user-lists", "product_detail", "comprar")
    }
    //endregion
}
