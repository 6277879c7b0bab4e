/*
 * Shows the shop's category menu as the view for HomePresenter, which drives it through the
 * HomeView callbacks and receives the user's taps and cart actions. onCreateView attaches the
 * presenter for each new view, but inflates the binding and starts presenter loading only once per
 * fragment instance. The presenter then calls showMenu, which builds the click listeners and an
 * empty category list. After that, showSubcategories, the banner renderers and the product
 * callbacks fill and toggle sections. Visibility depends on the presenter's current category depth
 * and on bannerShown. onResume re-registers the back handler and refreshes the cart bar and the
 * delivery or drive header.
 */
package com.vellarix.crfmobile.categories_menu.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoriesAdapter
import app.categories.CategoryListAdapter
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.ecommerce.IdCatAndUrlRel
import com.evverel.core.data.datasource.remote.network.response.peltafen.PeltaFenBannerItem
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.drive.view.DriveActivity
import com.vellarix.crfmobile.ecommerce.model.CitrusBanners
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.view.EcommerceActivity
import com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity
import com.vellarix.crfmobile.finder.view.FinderActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.EcommerceCategory
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity as ShoppingCartBaseActivity
import com.vellarix.crfmobile.store.component.MyProductsComponent
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.ui4.PulseButton
import app.binding2.FragmentEcommerceCategoriesBinding
import app.prefs2.PreferenceStore as DeliveryPreferences
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setVisibleIf
import app.coupon2.show
import extras.ExtraKey
import failure.FragmentInjector.FailureListener
import app.ecommerce2.Category
import app.ecommerce2.FavouriteCategory
import app.categories.injection.CategoriesHiltFragment
import javax.inject.Inject
import app.session.AppSession as MallSession
import analytics6.AppsFlyerEvents
import app.enums.ScreenCategory
import app.homepage.HomePresenter
import analytics3.ClickType
import analytics3.EcommerceEvent
import analytics3.PurchaseEvent
import analytics3.Screen
import analytics3.ScreenTag
import app.barcode.FragmentNavigator
import app.barcode.ViewAnimator

/**
 * Also acts as the failure-dialog listener and as the product-card callback for the embedded
 * products component.
 */
class EcommerceCategoriesFragment : CategoriesHiltFragment(), HomePresenter.HomeView,
    FailureListener, MyProductsComponent.ProductsCallback {

    /**
     * Inflated only once, so a view rebuilt after returning from the back stack reuses the same
     * root view and its listeners.
     */
    lateinit var binding: FragmentEcommerceCategoriesBinding
    /**
     * Becomes true on the first onCreateView and is never reset, which keeps inflation, header
     * setup and presenter loading to one run per fragment instance.
     */
    private var bindingInitialized = false
    /**
     * Assigned only by setupCategoriesRecycler, which runs through showMenu, so showSubcategories
     * must not arrive before showMenu or the lateinit access throws.
     */
    private lateinit var menuCategoriesAdapter: CategoryListAdapter<EcommerceCategory>
    private val backStackHelper = FragmentNavigator()
    @Inject
    lateinit var presenter: HomePresenter
    /**
     * Set only by renderCitrusBanners and never cleared here, so once a banner has rendered,
     * updateVisibility shows the banner container whenever the menu is back at the top level.
     */
    private var bannerShown = false
    /**
     * Holds the last registered back callback so that the next registration can remove it first.
     */
    private var registeredBackCallback: OnBackPressedCallback? = null

    /**
     * Restores the toolbar and asks the presenter to step back one category level; the back
     * callback calls it only while canGoBack is true.
     */
    fun clearCart() {
        (activity as BaseActivity).setToolbarVisible(true)
        presenter.goBack()
    }

    /**
     * False before injection and at the top level; for example, a last category index of 2 gives
     * true and 0 gives false.
     */
    fun canGoBack(): Boolean {
        return ::presenter.isInitialized && presenter.getLastCategoryIndex() > 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logFragmentMessage("onCreateView Categories" + bindingInitialized)
        // Runs on every view creation so that the presenter is bound to the current view lifecycle
        // rather than a destroyed one.
        presenter.attachView(
            this,
            viewLifecycleOwner.lifecycle
        )

        if (!bindingInitialized) {
            binding = FragmentEcommerceCategoriesBinding.inflate(layoutInflater)
            bindingInitialized = true
            setupToolbarTitle()
            setupHeader()
            // init receives the host activity, so it must run after the fragment is attached.
            presenter.init(requireActivity())
            presenter.loadAppConfig()
            presenter.observeConsent()

            // The cart bar is toggled here only under HomeActivity. If that activity is not also a
            // ShoppingCartBaseActivity, the safe cast yields null and the bar is hidden.
            val activity = activity
            if (activity is HomeActivity) {
                val baseActivity = activity as? ShoppingCartBaseActivity
                if (baseActivity?.getCartItemCount() != null) {
                    if (baseActivity.getCartItemCount() > 0) {
                        activity.showCartBar()
                    } else {
                        activity.hideCartBar()
                    }
                } else {
                    activity.hideCartBar()
                }
            }
        }

        // Runs on every view creation, so both triangles start hidden and updateDeliveryAddress in
        // onResume re-shows the one that applies.
        hideTriangles()
        return binding.root
    }

    /**
     * The drive triangle stays invisible and keeps its space, while the address triangle and the
     * component are removed from the layout.
     */
    private fun hideTriangles() {
        binding.imageViewTriangleDrive.setInvisible()
        binding.imageViewTriangleAddress.setGone()
        binding.component.setGone()
    }

    private fun setupHeader() {
        // The promo text comes from the presenter's config, which presenter.init has not yet been
        // called for at this point in the first onCreateView.
        binding.promoQuantity.text = presenter.getFirstBuyPromoConfig()

        binding.viewFinder.search.setOnClickListener {
            openFinder()
        }
        binding.viewFinder.searchImageview.setOnClickListener {
            openFinder()
        }
    }

    private fun setupToolbarTitle() {
        if (activity != null && activity is BaseActivity) {
            val activity = activity as BaseActivity?
            activity!!.setToolbarTitle(getString(R.string.categories_tittle))
        }
    }

    /**
     * Back presses go through the dispatcher callback registered in onResume rather than the base
     * fragment's navigation.
     */
    override fun allowBackNavigation(): Boolean = false

    /**
     * Marks the host screen as ecommerce; it has no effect unless the host is a BaseActivity.
     */
    fun setEcommerceToolbar() {
        if (activity != null && activity is BaseActivity) {
            val baseActivity = activity as BaseActivity?
            baseActivity!!.setScreenCategory(ScreenCategory.ECOMMERCE)
        }
    }

    override fun onStart() {
        super.onStart()
        // isVisible is true only when the fragment is added, not hidden and its view is shown, so
        // a hidden instance leaves the toolbar category alone.
        if (this.isVisible) {
            setEcommerceToolbar()
        }
        // A new consent SDK object is built on every start, and the banner UI opens only when the
        // SDK reports that it should.
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireActivity())
        if (otPublishersHeadlessSDK.shouldShowBanner()) {
            otPublishersHeadlessSDK.showBannerUI(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator helper works on the parent manager, which is re-set each time a view is
        // created.
        backStackHelper.setFragmentManager(parentFragmentManager)
    }

    /**
     * Sends screen analytics, re-registers the back callback, then syncs the cart bar and delivery
     * header; the host cast is unchecked, so the host must be a ShoppingCartBaseActivity.
     */
    override fun onResume() {
        super.onResume()

        trackScreen()
        registerBackCallback()

        val activity = activity as ShoppingCartBaseActivity

        if ((activity).getCartItemCount() > 0) {
            activity.showCartBar()
        } else {
            activity.hideCartBar()
        }

        updateDeliveryAddress()
    }

    /**
     * A new callback is added on every onResume and replaces the previous one; it is bound to the
     * view lifecycle, so it is also removed when the view is destroyed.
     */
    private fun registerBackCallback() {
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logFragmentMessage("handleOnBackPressed()")
                // Below the top level, one back press moves up one category. At the top, the
                // callback disables itself and re-dispatches, so the next handler or the
                // activity's default runs instead of this callback again.
                if (canGoBack()) {
                    clearCart()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Removing the earlier callback stops callbacks from piling up across repeated onResume
        // calls.
        registeredBackCallback?.remove()
        registeredBackCallback = backPressCallback
        requireActivity().onBackPressedDispatcher.addCallback(
            this@EcommerceCategoriesFragment.viewLifecycleOwner,
            backPressCallback
        )
    }

    /**
     * Returns silently when no mall is pending or the mall has no name; otherwise logs the
     * subcategory event with the presenter's category names as the path.
     */
    private fun showMall() {
        val mall = MallSession.getInstance().getPendingMall() ?: return
        val pathCategory = mall.name ?: return

        activity?.let {
            AppsFlyerEvents.logSubcategory(it, pathCategory, presenter.getCategoryNames().toString())
        }
    }

    /**
     * Called from showMenu. Besides wiring clicks, it rebuilds the category list as empty, sends
     * screen analytics, logs the pending mall and hides the loader, so calling it again discards
     * the list currently shown.
     */
    private fun setupClickListeners() {
        binding.viewFinder.scanner.setOnClickListener {
            openScanner()
        }

        binding.goToMyOrders.setOnClickListener {
            showMessage3(getString(R.string.buy_see_products))
        }

        binding.buttonMyOrdersList.setOnClickListener {
            showMessage3(getString(R.string.buy_see_products))
        }

        binding.buttonMyProductsList.setOnClickListener {
            showMessage3(getString(R.string.buy_see_all_lists))
        }

        binding.cardMyLists.setOnClickListener {
            showMessage3(getString(R.string.buy_see_all_lists))
        }

        // Opens a fixed listing with the SUBCATEGORY behavior and a category id, and passes no
        // id-and-URL list.
        binding.buttonOffers.setOnClickListener {
            navigateToCategory(
                "https://shop.example/cloud-api/plp-nonfood-papi/v1/top-ventas/cat10017263/c",
                "SUBCATEGORY",
                null,
                "cat10017263"
            )
        }

        // Opens a fixed page with the LISTA_L0 behavior, with neither an id list nor a category
        // id.
        binding.buttonFirstBuy.setOnClickListener {
            navigateToCategory(
                "https://www.shop.example/cloud-api/home-food-papi/v1",
                "LISTA_L0", null, null
            )
        }

        // The strings "delivery" and "drive" reach DriveActivity as the "type" extra.
        binding.viewDelivery.setOnClickListener { openDrive("delivery") }
        binding.viewDrive.setOnClickListener { openDrive("drive") }

        setupCategoriesRecycler()

        trackScreen()

        showMall()

        hideLoading()
    }

    /**
     * The factory returns a plain RecyclerView adapter, so a cast is needed to keep updateList
     * available; items arrive later through showSubcategories.
     */
    private fun setupCategoriesRecycler() {
        menuCategoriesAdapter = createMenuCategoriesAdapter(emptyList()) as CategoryListAdapter<EcommerceCategory>
        binding.recyclerCategories.layoutManager = this?.let { LinearLayoutManager(it.requireContext()) }
        binding.recyclerCategories.adapter = menuCategoriesAdapter
    }

    /**
     * Navigates to the lists pager and passes the given display string as the navigation argument;
     * every caller here passes a string resource.
     */
    override fun showMessage3(fragmentName: String) {
        val dir = com.vellarix.crfmobile.home.view.HomeFragmentDirections.actionToMyListsPagerFragment(fragmentName)
        findNavController().navigate(dir)
    }

    override fun showListsOnly() {
        binding.cardMyLists.show()
    }

    override fun showOrdersOnly() {
        binding.cardMyOrders.show()
    }

    /**
     * Fills the Compose host with a pulse button whose image comes from the app config, which may
     * be null, and then makes the host visible.
     */
    override fun showBanners() {
        binding.clubIAButton.apply {
            setContent {
                PulseButton(
                    onClick = { openClubIA() },
                    imageUrl = presenter.getAppConfig()?.imageUrl
                )
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * Needs a HomeActivity host, because the Club IA activity is launched through that activity's
     * result launcher.
     */
    private fun openClubIA() {
        activity?.let { currentActivity ->
            AnalyticsTracker.sendClubIAEvent()
            (activity as BaseActivity).setBottomBarVisible(true)
            val intent = Intent(currentActivity, ClubIAActivity::class.java)
            (activity as HomeActivity).getClubIALauncher().launch(intent)
        }
    }

    /**
     * Only hides the banner container; bannerShown stays true.
     */
    override fun refreshContent() {
        binding.clBanner.setGone()
    }

    override fun openBuyProductsLists() {
        showMessage3(getString(R.string.buy_see_products_lists))
    }

    /**
     * Goes to the "others" list, while appendFavouriteCategories goes to the favourites list; both
     * replace the adapter instead of adding items.
     */
    override fun showFirstFavourite(favouriteCategories: List<FavouriteCategory>) {
        binding.recyclerOthersCategories.adapter = createFavouriteAdapter(favouriteCategories)
        binding.recyclerOthersCategories.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun appendFavouriteCategories(favouriteCategories: List<FavouriteCategory>) {
        binding.recyclerFavouritesCategories.adapter = createFavouriteAdapter(favouriteCategories)
        binding.recyclerFavouritesCategories.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Has a single view type: the item layout id doubles as the type passed to createViewHolder.
     */
    class FavouriteCategoriesAdapter(
        list: List<FavouriteCategory>,
        function: (FavouriteCategory, Category) -> Unit
    ) : CategoriesAdapter<FavouriteCategory>(list, function) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return CategoriesAdapter.CategoryListViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, obj: FavouriteCategory): Int {
            return R.layout.item_favourite_category
        }
    }

    /**
     * Same single-type scheme as the favourites adapter, using the menu item layout.
     */
    class MenuCategoriesAdapter(
        list: List<EcommerceCategory>,
        onItemClick: (EcommerceCategory) -> Unit
    ) : CategoryListAdapter<EcommerceCategory>(list, onItemClick) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return CategoryListAdapter.CategoryItemViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, obj: EcommerceCategory): Int {
            return R.layout.item_menu_category
        }
    }

    /**
     * Only the tapped category reaches the presenter; the favourite it belongs to is dropped.
     */
    private fun onCategoryClick(category: Category, favouriteCategory: FavouriteCategory) {
        presenter.onCategoryClick(category)
    }

    private fun openFinder() {
        if (activity != null && activity is BaseActivity) {
            (activity as BaseActivity).setBottomBarVisible(true)
            val intent = Intent(activity, FinderActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * Opens the same finder screen as search, with SHOULD_GO_SCANNER set, and then sends the
     * scan-button navigation event with empty labels.
     */
    private fun openScanner() {
        if (activity != null && activity is BaseActivity) {
            val activity = activity!!
            (activity as BaseActivity).setBottomBarVisible(true)
            val intent = Intent(activity, FinderActivity::class.java)
            intent.putExtra("SHOULD_GO_SCANNER", true)
            activity.startActivity(intent)
            AnalyticsTracker.sendNavigationEvent(
                requireActivity(),
                Screen.SEARCH_SCAN_BUTTON,
                "",
                ""
            )
        }
    }

    /**
     * The adapter supplies (favourite, category), which is swapped here into onCategoryClick's
     * order.
     */
    private fun createFavouriteAdapter(list: List<FavouriteCategory>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return FavouriteCategoriesAdapter(list) { favoriteCategory, item ->
            onCategoryClick(item, favoriteCategory)
        }
    }

    private fun createMenuCategoriesAdapter(list: List<EcommerceCategory>): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return MenuCategoriesAdapter(list) { category ->
            logFragmentMessage("createMenuCategoriesAdapter() clicked")
            presenter.onMenuCategoryClick(category)
        }
    }

    private fun openDrive(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        startActivity(Intent(context, DriveActivity::class.java).putExtras(bundle))
    }

    /**
     * Runs both from onResume and from setupClickListeners, so the first display can send these
     * events twice.
     */
    private fun trackScreen() {
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.SECTION_CATEGORY.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.HYPERMARKET.tag)
    }

    /**
     * Always hides the loader; a dialog appears only for a non-null failure under a BaseActivity,
     * with this fragment as the listener.
     */
    override fun showError(failureType: FailureType?) {
        hideLoading()
        if (activity is BaseActivity && failureType != null) {
            (activity as BaseActivity).showFailureDialog(failureType, this, null)
        }
    }

    override fun onFailure5(failureType: FailureType) {
    }

    /**
     * Differs from navigateToCategory only by the custom-activity flag and the fixed OFFERS
     * behavior. The list is copied into an ArrayList because Bundle needs one, and a null list
     * stays null.
     */
    override fun showOffersCategory(
        category: EcommerceCategory,
        idCatsAndUrlRelsToOffersBehavior: List<IdCatAndUrlRel>?,
        catId: String?
    ) {
        val bundle = Bundle()
        bundle.putBoolean(ExtraKey.ECOMMERCE_CUSTOM_ACTIVITY.value(), true)
        bundle.putString(ExtraKey.ECOMMERCE_URL_REF.value(), category.urlRel)
        bundle.putString(ExtraKey.ECOMMERCE_BEHAVIOR.value(), "OFFERS")
        bundle.putParcelableArrayList(
            ExtraKey.ECOMMERCE_ID_CAT_AND_URL_LIST.value(),
            idCatsAndUrlRelsToOffersBehavior?.let { ArrayList(it) }
        )
        bundle.putString(ExtraKey.ECOMMERCE_CATEGORY_ID.value(), catId)
        startActivity(Intent(context, EcommerceActivity::class.java).putExtras(bundle))
    }

    override fun navigateToCategory(
        urlRel: String?,
        behavior: String?,
        idCatAndUrlRelList: List<IdCatAndUrlRel>?,
        catId: String?
    ) {
        val bundle = Bundle()
        bundle.putString(ExtraKey.ECOMMERCE_URL_REF.value(), urlRel)
        bundle.putString(ExtraKey.ECOMMERCE_BEHAVIOR.value(), behavior)
        bundle.putParcelableArrayList(
            ExtraKey.ECOMMERCE_ID_CAT_AND_URL_LIST.value(),
            idCatAndUrlRelList?.let { ArrayList(it) }
        )
        bundle.putString(ExtraKey.ECOMMERCE_CATEGORY_ID.value(), catId)
        startActivity(Intent(context, EcommerceActivity::class.java).putExtras(bundle))
    }

    /**
     * The presenter's signal that the menu is ready; it is the only path that creates
     * menuCategoriesAdapter.
     */
    override fun showMenu() {
        setupClickListeners()
    }

    /**
     * The analytics path is the presenter's category names plus the tapped name, with nulls turned
     * into empty strings. For example, [Food, Dairy] plus "Milk" gives three entries. Outside
     * HomeActivity no page opens and a generic failure is shown.
     */
    override fun openWebview(url: String?, categoryName: String?) {
        val path: MutableList<String?> = ArrayList<String?>(presenter.getCategoryNames())
        path.add(categoryName)

        val customPathToAppend = PurchaseEvent.getAnalyticsValue(PurchaseEvent.PURCHASE, path.map { it.orEmpty() }.toMutableList())

        if (activity is HomeActivity) {
            val activity = activity as HomeActivity
            activity.openPageWithCampaign(
                url ?: "",  // link
                AnalyticsTracker.buildCampaignUrl(
                    customPathToAppend,
                    ClickType.MENU_CATEGORIES,
                    categoryName ?: ""
                ),
                false
            )
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Finds the product's row in the products component and redraws only that row; the cart badge
     * refreshes only under HomeActivity.
     */
    override fun updateProductInCart(product: ProductItem?, indexProductLandingPage: Int, limit: Boolean) {
        val index = binding.viewMyProducts.adapter.indexOf(product, indexProductLandingPage, limit)
        binding.viewMyProducts.adapter.notifyItemChanged(index)

        if (activity is HomeActivity) { (activity as HomeActivity).refreshCartBadge() }
    }

    /**
     * Logs the full list as JSON, then swaps the items into the menu adapter.
     */
    override fun showSubcategories(categories: List<EcommerceCategory>, nextCategory: Boolean) {
        logFragmentMessage("list categories" + Gson().toJson(categories))

        menuCategoriesAdapter.updateList(categories)

        // Going one level deeper hides the top-level sections at once and slides the list in;
        // updateVisibility below then settles the final state from the presenter's depth.
        if (nextCategory) {
            binding.viewFavouritesCategories.setVisibleIf(false)
            binding.contentDrive.setVisibleIf(false)
            binding.clBanner.setGone()
            ViewAnimator.slideInFromRight(binding.recyclerCategories)
        }

        updateVisibility()
        binding.scrollContent.scrollTo(0, 0)
        showMall()
    }

    /**
     * At depth 0 or below, the header, favourites, "all categories" label and drive block show,
     * and the banner shows only if bannerShown. At depth 1 they all hide. The toolbar menu item is
     * hidden at the top level and is not re-shown here.
     */
    private fun updateVisibility() {
        val activity: FragmentActivity? = activity
        if (activity == null) return

        val lastCategoryIndex = presenter.getLastCategoryIndex()
        val initialCategories = lastCategoryIndex <= 0


        if (activity is BaseActivity) {
            if (initialCategories) {
                activity.hideToolbarItem(
                    R.id.toolbar_menu,
                    View.GONE
                )
            }
        }
        binding.viewHeader.setVisibleIf(initialCategories)
        binding.viewFavouritesCategories.setVisibleIf(initialCategories)
        binding.textAllCategories.setVisibleIf(initialCategories)
        binding.contentDrive.setVisibleIf(initialCategories)
        binding.clBanner.setVisibleIf((initialCategories && bannerShown))
    }

    override fun showEcommerceDrive() {
        binding.viewDrive.visibility = View.VISIBLE
        binding.viewDelivery.visibility = View.VISIBLE
    }

    /**
     * Shows the offers and first-buy buttons, whose clicks open the fixed listings wired in
     * setupClickListeners.
     */
    override fun showEmptyState() {
        binding.buttonOffers.show()
        binding.buttonFirstBuy.show()
    }

    /**
     * The layout becomes visible even for a null or empty list. Only the first banner is used for
     * the image, the click tracking and the redirect, and the redirect happens only when its URL
     * is non-null.
     */
    override fun showPeltaFenBanners(peltaFenBannerList: List<PeltaFenBannerItem>?) {
        binding.peltaFenLayout.setVisibleIf(true)

        if (!peltaFenBannerList.isNullOrEmpty()) {
            binding.peltaFenImage.loadImageWithPlaceholder(peltaFenBannerList[0]?.imageUrl)
            binding.peltaFenImage.setOnClickListener {
                val redirectionUrl = peltaFenBannerList[0]?.redirectionUrl
                presenter.trackBannerClicked(
                    peltaFenBannerList[0]?.spaceId,
                    peltaFenBannerList[0]?.operationId
                )
                if (redirectionUrl != null) {
                    openUrl(redirectionUrl)
                }
            }
        }
    }

    /**
     * The callback is set before the items so that the product cards report to this fragment.
     */
    override fun showProducts(products: List<ProductItem>) {
        binding.viewMyProducts.setProductsComponentCallback(this)
        binding.viewMyProducts.setItems(products)
        binding.cardProducts.show()
    }

    override fun showOrderAndListsContent() {
        binding.buttonMyOrdersList.show()
        binding.buttonMyProductsList.show()
    }

    /**
     * Marks the banner as shown so that updateVisibility keeps it at the top level. The secondary
     * ad load runs on render, while the main ad load runs only on click.
     */
    override fun renderCitrusBanners(citrusBanners: CitrusBanners?) {
        bannerShown = true

        binding.clBanner.setVisibleIf(bannerShown)
        binding.imgBanner.loadImageBasic(citrusBanners?.backgroundImage)

        citrusBanners?.citrusAdId?.let {
            presenter.loadCitrusAdSecondary(it)
        }

        setupBannerClick(citrusBanners)
    }

    /**
     * Without a ctaLink, no click listener is set and the banner is not clickable.
     */
    private fun setupBannerClick(citrusBanners: CitrusBanners?) {
        citrusBanners?.ctaLink?.let { ctaLink ->
            binding.clBanner.setOnClickListener {
                // Fixed tracking query is appended with "?", or with "&" when the ctaLink already
                // has a query string.
                val separator = if (ctaLink.contains("?")) "&" else "?"
                openUrl("$ctaLink${separator}platform=Android&fromMobileApp3=true&ic_medium=from-app_mobileapp&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false")

                citrusBanners.citrusAdId?.let { citrusAdId ->
                    presenter.loadCitrusAd(citrusAdId)
                }
            }
        }
    }

    /**
     * Does nothing unless the host is a HomeActivity.
     */
    private fun openUrl(url: String) {
        (activity as? HomeActivity)?.let { activity ->
            activity.openPage(url)
        }
    }

    override fun onProductSelected(product: ProductItem) = Unit

    override fun onProductOpened(product: ProductItem) {
        openProductDetail(product)
    }

    override fun onProductDetailRequested(product: ProductItem) {
        openProductDetail(product)
    }

    /**
     * Passes only the product id to the detail screen under the "productId" key.
     */
    private fun openProductDetail(product: ProductItem) {
        val intent = Intent(activity, EcommerceDetailProductActivity::class.java)
        intent.putExtra("productId", product.id)
        startActivity(intent)
    }

    /**
     * Adds the product's sell pack unit, or 1 when it has none; the analytics event always reports
     * a quantity of 1.
     */
    override fun onAddToCart(product: ProductItem) {
        presenter.addToCart(product, product.sellPackUnit ?: 1, product.typeOfCut)
        AnalyticsTracker.sendCartEvent(EcommerceEvent.ADD_TO_CART, product, requireActivity(),  1, "", "", "comprar")
    }

    override fun onRemoveFromCart(product: ProductItem) {
        presenter.removeFromCart(product, product.sellPackUnit ?: 1, product.typeOfCut)
        AnalyticsTracker.sendCartEvent(EcommerceEvent.REMOVE_TO_CART, product, requireActivity(),  1, "", "", "comprar")
    }

    /**
     * Uses the product's own quantity, defaulting to 1, through the recommended-product add path.
     */
    override fun onProductQuantityIncreased(product: ProductItem) {
        presenter.addRecommendedToCart(
            product,
            product.quantity ?: 1,
            product.typeOfCut
        )
    }

    /**
     * Acts only when an address or drive is saved. When drive is selected and named, the drive
     * label and triangle show and the guideline sits at 0.35. When address is selected and named,
     * the guideline moves to 0.65, the address text gains the saved address and the drive text
     * clears. If neither holds, the views keep the hidden state from hideTriangles.
     */
    private fun updateDeliveryAddress() {
        val instance = DeliveryPreferences
        if (instance.isSaveAddressOrDrive()) {
            if (!instance.getDriveSelect()
                    .isNullOrEmpty() && instance.isAddressOrDriveSelect()
            ) {
                binding.textDrive.text = instance.getDriveSelect()
                binding.imageViewTriangleDrive.show()
                binding.guideline.setGuidelinePercent(0.35f)
                binding.textAddress.text = getString(R.string.categories_address)
                binding.imageViewTriangleAddress.setInvisible()
            }
            if (!instance.getAddressSelect()
                    .isNullOrEmpty() && !instance.isAddressOrDriveSelect()
            ) {
                binding.guideline.setGuidelinePercent(0.65f)
                binding.textAddress.text =
                    getString(R.string.categories_address) + ": " + instance.getAddressSelect()
                binding.textDrive.text = ""
                binding.imageViewTriangleAddress.show()
                binding.imageViewTriangleDrive.setInvisible()
            }
        }
    }

    companion object
}
