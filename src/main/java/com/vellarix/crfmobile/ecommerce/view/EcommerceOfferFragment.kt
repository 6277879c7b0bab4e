/*
 * Shows a supermarket offers screen built from three product lists (main offer carousels, one
 * sponsored "citrus" product and highlighted products), plus category links, promotions, a
 * personalized carousel and an embedded web view. The view is inflated once and kept. On every
 * resume the presenter is asked for offers, and it answers through the show… view methods. Cart
 * and tag actions from any list record which list sent them in sourceAdapter before calling the
 * presenter, so the presenter's later product callbacks redraw the row in that same list.
 * Impressions are sent by thirds of the offer list as the user scrolls, and "peltafen" banner rows
 * are tracked separately when they scroll into view.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ProductAction
import adapter.ECommResultAdapter
import adapter.OffersAdapter
import adapter.CategoryLinkAdapter as ParentLinksAdapter
import analytics2.AnalyticsTracker
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.Result
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity
import com.vellarix.crfmobile.model.EcommerceInfoAnalytics
import com.vellarix.crfmobile.model.Promotion
import customization.HyperCustomizationProductDetail
import app.binding2.OfferEcommerceBinding
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setVisibleIf
import app.coupon2.show
import javax.inject.Inject
import logging.Logger2
import analytics6.AppsFlyerEvents
import offers2.OfferProducts
import app.ecommerce.EcommerceOfferPresenter
import app.session.AppSession
import app.network2.Resource
import analytics3.EcommerceEvent
import analytics3.PlpEvent
import analytics3.Screen
import analytics3.ScreenTag
import app.barcode.FavoriteHeartIconProvider
import utils.OfferListUtils
import app.ecommerce.ui.GridSponsoredViewHolder
import app.ecommerce.ui.ProductViewHolder2
import app.ecommerce.ui.SponsoredProductViewHolder

/**
 * Serves as the presenter's view, the cut picker's listener and the listener for the main offers
 * list. The sponsored and highlighted lists get their own listener objects, which call the same
 * helpers with a different list code.
 */
class EcommerceOfferFragment : OfferFragmentHilt(), EcommerceOfferPresenter.EcommerceOfferView, CutTypeListener, ECommResultAdapter.ECommResultAdapterListener
{
    @Inject
    lateinit var mPresenter: EcommerceOfferPresenter
    @Inject
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider
    lateinit var binding: OfferEcommerceBinding
    //NavArgs
    private val args: EcommerceOfferFragmentArgs by navArgs()
    //Lazy
    private val productsAdapter by lazy { OffersAdapter(emptyList(), favoriteProductIconHandler, this) }
    // Built on first use. The factory reads the injected favoriteProductIconHandler, so it must
    // first be touched after injection.
    private val featuresAdapter by lazy { createFeaturesAdapter() }
    private val citrusAdapter by lazy { createCitrusAdapter() }
    private var callback: FavouriteListContract? = null
    private var wasPaused = false
    private var webViewShown = false
    private var viewInitialized = false
    // Records which list sent the last cart or tag action: 0 for main offers, 1 for sponsored
    // (citrus), 2 for highlighted. updateItemProduct and observeFavorites read it to pick the list
    // to refresh, so every entry point sets it before calling the presenter.
    private var sourceAdapter = 0
    // Holds the elapsedRealtime of the last tag click that passed the guard in
    // handleProductAction. Clicks less than 1000 ms after it are dropped.
    private var lastClickTime = 0L

    // Records whether a "peltafen" row was visible at the last scroll event.
    // PeltaFenScrollListener updates it so a banner view is tracked once per appearance.
    private var peltaFenVisible = false
    // Holds the product of the last quantity change or favourite tap. The cut picker callbacks and
    // observeFavorites act on it, so it is set before the picker is shown.
    private var selectedProduct: ProductItem? = null
    private var productWithCuts: ProductItem? = null
    // Saved by onProductIncrease because onCutTypeSelected receives only the cut. These tell it
    // whether to add and how many units.
    private var isIncreasing = false
    private var pendingQuantity = 0

    // Copy of the last list given to showOfferProducts. Impressions and the banner scroll listener
    // index into it, so it must match what productsAdapter shows.
    private var offerProducts: List<OfferProducts> = emptyList()

    // Inner positions of the tapped item, -1 until set. selectedPosition is written by
    // onItemDetailsRequested and onItemRemoved from all three lists, and observeFavorites reads it
    // to refresh one cell.
    private var secondaryPosition = -1
    private var selectedPosition = -1

    // Método para configurar el listener de scroll
    private fun attachScrollListener()
    {
        // The cast needs the offers recycler to use a LinearLayoutManager or a subclass such as
        // GridLayoutManager. Any other manager throws ClassCastException.
        val layoutManager = binding.offersRecycler.layoutManager as LinearLayoutManager

        // Added once per kept view, because the caller runs inside the viewInitialized block. The
        // listener reads the fragment's current offerProducts on each event, so it follows later
        // list updates without being added again.
        binding.offersRecycler.addOnScrollListener(PeltaFenScrollListener(layoutManager, this))
    }

    // Clase anidada que gestiona la lógica del OnScrollListener
    class PeltaFenScrollListener(
        private val manager: LinearLayoutManager,
        private val fragment: EcommerceOfferFragment
    ) : RecyclerView.OnScrollListener()
    {
        /**
         * Clamps the visible range to the stored list. With rows 3..7 visible and 5 products
         * (lastIndex 4), it checks 3..4. findFirstVisibleItemPosition gives -1 when nothing is
         * laid out, hence the clamp to 0. With an empty list lastIndex is -1, so first > last and
         * nothing is tracked or changed.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        {
            val firstVisible = manager.findFirstVisibleItemPosition().coerceAtLeast(0)
            val lastVisible = manager.findLastVisibleItemPosition().coerceAtMost(fragment.offerProducts.lastIndex)

            if (firstVisible <= lastVisible)
            {
                // The subList end is exclusive, hence lastVisible + 1.
                val isPeltaFenFound = fragment.offerProducts.subList(firstVisible, lastVisible + 1)
                    .any { it.type == "peltafen" }

                // Tracks only on the change from hidden to visible. While a "peltafen" row stays
                // on screen, further scroll events send nothing; once it leaves and comes back, it
                // is tracked again.
                if (isPeltaFenFound && !fragment.peltaFenVisible) {
                    fragment.mPresenter.trackBannerViewed()
                }

                fragment.peltaFenVisible = isPeltaFenFound
            }
        }
    }

    // Impresiones por tercios: el primero al cargar, el resto al hacer scroll
    private fun setupLazyLoading()
    {
        // Both flags live in the lambda's closure, so each call (one per showOfferProducts) starts
        // fresh. The new listener replaces the previous one on the scroll view.
        var secondsItem = false // Para controlar el segundo tercio
        var endItem = false // Para detectar el fin de la lista

        // The boundaries come from OfferListUtils.splitSize of the list size. If it returns 9,
        // firstEnd is 3 and secondEnd is 6, giving index ranges 0..2, 3..5 and 6..8. Entries from
        // 9 up to size are sent only when hasRemainder is true.
        val firstEnd = OfferListUtils.splitSize(offerProducts.size) / 3
        val secondEnd = OfferListUtils.splitSize(offerProducts.size) * 2 / 3
        val listFirst = offerProducts.subList(0, firstEnd)
        val listSecond = offerProducts.subList(firstEnd, secondEnd)
        // The first third is sent right away, without waiting for a scroll.
        trackOfferImpressions(listFirst)
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
            val contentHeight = view.getChildAt(0).measuredHeight
            val viewHeight = view.measuredHeight
            val firstThird = contentHeight / 3
            val secondThird = contentHeight * 2 / 3
            val endScroll = contentHeight - viewHeight
            val halfView = viewHeight / 2
            val firstRange = (firstThird - halfView)..(firstThird + halfView)
            val secondRange = (secondThird - halfView)..(secondThird + halfView)

            // Scrolling near the first third sends nothing, since that slice was sent on load.
            // This check comes first, so a scrollY that falls in both windows counts as the first.
            if (scrollY in firstRange)
            {
                return@OnScrollChangeListener
            }
            if (scrollY in secondRange)
            {
                // The middle slice is sent once. The flag stops repeats as the user scrolls back
                // and forth.
                if (!secondsItem)
                {
                    trackOfferImpressions(listSecond)
                    secondsItem = true
                }
            }
            else if (scrollY >= endScroll && !endItem)
            {
                // The last third and any leftover tail are sent once. This is the else of the
                // second window, so with the sample numbers scrollY 4500 counts as the second
                // window and 5000 reaches this branch.
                trackOfferImpressions(offerProducts.subList(secondEnd, OfferListUtils.splitSize(offerProducts.size)))
                if (OfferListUtils.hasRemainder(offerProducts.size))
                {
                    trackOfferImpressions(offerProducts.subList(OfferListUtils.splitSize(offerProducts.size), offerProducts.size))
                }
                endItem = true
            }
        })
    }

    private fun resolveActivityCallback()
    {
        // callback is null when the host activity does not implement FavouriteListContract. Every
        // use is null-safe, so loading, cut picker, info tag and cart badge calls are then
        // skipped.
        callback = activity as? FavouriteListContract
    }

    private fun registerBackCallback()
    {
        // Enabled from the start and tied to viewLifecycleOwner, so it is dropped with each view
        // and registered again on the next createContentView. While registered, it takes every
        // back press from the default handling.
        val backCallback = object : OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed()
            {
                handleBackPress2()
            }
        }

        val view = requireActivity().onBackPressedDispatcher
        view.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun notifyProductsAdapterItem(itemProduct: ProductItem)
    {
        // Only rows with both carousel and inner positions known are updated in place. -1 marks an
        // unknown position.
        if (itemProduct.mainAdapterPosition != -1 && itemProduct.innerAdapterPosition != -1)
        {
            productsAdapter.updateProduct(itemProduct)
        }
    }

    private fun setupRecyclerViews()
    {
        // Called from onViewCreated on every view creation, including when the kept binding is
        // reused.
        binding.citrusRecycler.adapter = citrusAdapter
        binding.citrusRecycler.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun createContentView(): View
    {
        // Runs for every onCreateView, but the binding is inflated only the first time, and later
        // calls return the same root. Presenter attachment, the activity callback, the back
        // handler and the customer-list observer must bind to each new view lifecycle, so they sit
        // outside the guard.
        logFragmentMessage("getPersistentView " + viewInitialized)
        mPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        resolveActivityCallback()
        registerBackCallback()

        // These screen events go out on every view creation. trackScreenView sends the same three
        // again on return from a pause.
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRODUCT_LIST.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.FOOD.tag)
        AnalyticsTracker.sendCategoryLevelsEvent("cat20968591-ofertas", "", "", "")

        observeCustomerLists()

        if (!viewInitialized)
        {
            viewInitialized = true

            binding = OfferEcommerceBinding.inflate(layoutInflater)

            // Loading stays until showOfferProducts calls hideLoading.
            showLoading()
            // Inicia la carga de hiper-personalización
            mPresenter.loadHyperCustomizationIfConsented(requireActivity())
            mPresenter.refreshCart()
            mPresenter.resetPromotions()

            // setupFoodHeader and attachScrollListener use the binding just inflated, so they must
            // stay after inflate.
            setupFoodHeader()
            attachScrollListener()
        }

        return binding.root
    }

    private fun observeFavorites()
    {
        logFragmentMessage("updateFavoriteItem: $sourceAdapter")
        // Launched in lifecycleScope through FavoriteListViewComponent.launchAfterDelay;
        // showCustomerLists receives this method as its callback. It refreshes only the list
        // chosen by sourceAdapter. For the sponsored list it notifies selectedPosition and
        // secondaryPosition directly. For the other two it addresses inner cell selectedPosition
        // inside the carousel at selectedProduct's mainAdapterPosition, using 0 when no product is
        // saved.
        with(FavoriteListViewComponent) { lifecycleScope.launchAfterDelay {
            when (sourceAdapter) {
                1 -> {
                    favoriteProductIconHandler.runIfFavoritesChanged {
                        citrusAdapter.notifyItemChanged(selectedPosition)
                        citrusAdapter.notifyItemChangedAt(secondaryPosition)
                    }
                }

                2 -> {
                    favoriteProductIconHandler.runIfFavoritesChanged {
                        val position = selectedProduct?.mainAdapterPosition ?: 0
                        featuresAdapter.notifyInnerItemChanged(position, selectedPosition)
                    }
                }

                else -> {
                    favoriteProductIconHandler.runIfFavoritesChanged {
                        val position = selectedProduct?.mainAdapterPosition ?: 0
                        productsAdapter.notifyInnerItemChanged(position, selectedPosition)
                    }
                }
            }
        } }
    }

    private fun createCategoryAdapter(urlRels: List<EcommCategoryLink>): ParentLinksAdapter<EcommCategoryLink>
    {
        // The clicked list that the adapter passes first is ignored; only the clicked link is
        // handled.
        return CategoryLinksAdapter(urlRels) { _, clickedItem ->
            onParentLinkClicked(clickedItem)
        }
    }

    // Every link uses one row layout, so resolveItemType returns the same id for all positions,
    // and holders come from the parent adapter's shared factory.
    class CategoryLinksAdapter(items: List<EcommCategoryLink>, itemClickedListener: (List<EcommCategoryLink>, EcommCategoryLink) -> Unit) : ParentLinksAdapter<EcommCategoryLink>(items, itemClickedListener) {
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ParentLinksAdapter.ViewHolderFactory.createViewHolder(view)
        }

        override fun resolveItemType(position: Int, obj: EcommCategoryLink): Int {
            return R.layout.item_category_links
        }
    }

    private fun createFeaturesAdapter(): OffersAdapter
    {
        // Reuses OffersAdapter for the highlighted products, with a listener that mirrors the
        // fragment's own. It tags every action with list code 2 and clears focus on
        // featuresRecycler before cart changes.
        return OffersAdapter(emptyList(), favoriteProductIconHandler, object : ECommResultAdapter.ECommResultAdapterListener
        {
            override fun onItemDetailsRequested(item: Int) {
                selectedPosition = item
            }

            override fun onUrlOpened(url: String) {
                loadWebUrl(url)
            }

            override fun onUrlClicked(url: String) {
                val action = EcommerceOfferFragmentDirections.toFragmentData(url)
                findNavController().navigate(action)
            }

            override fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
                binding.featuresRecycler.clearFocus()
                onProductDecrease(product, decreasedQuantity, typeOfCut, 2)
            }

            override fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int) {
                onProductIncrease(product, increased, quantity, 2)
            }

            override fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String?) {
                this@EcommerceOfferFragment.logFragmentMessage("Product feature: ${product.productName} , main: ${product.mainAdapterPosition}, inner: ${product.innerAdapterPosition}")
                binding.featuresRecycler.clearFocus()
                onProductIncrement(product, typeOfCut, increasedQuantity, 2)
            }

            override fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
                binding.featuresRecycler.clearFocus()
                updateCartQuantity(product, newQuantity, typeOfCut, 2)
            }

            override fun onItemRemoved(item: Int) {
                selectedPosition = item
            }

            override fun onProductTagClicked(product: ProductItem, tag: String) {
                handleProductAction(product, tag, 2)
            }
        })
    }

    private fun createCitrusAdapter(): ECommResultAdapter
    {
        // Same wiring as createFeaturesAdapter for the single sponsored product, using list code 1
        // and citrusRecycler.
        return ECommResultAdapter(emptyList(), favoriteProductIconHandler, object : ECommResultAdapter.ECommResultAdapterListener
        {
            override fun onItemDetailsRequested(item: Int) {
                selectedPosition = item
            }

            override fun onUrlOpened(url: String) {
                loadWebUrl(url)
            }

            override fun onUrlClicked(url: String) {
                val action = EcommerceOfferFragmentDirections.toFragmentData(url)
                findNavController().navigate(action)
            }

            override fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
                binding.citrusRecycler.clearFocus()
                onProductDecrease(product, decreasedQuantity, typeOfCut, 1)
            }

            override fun onQuantityChanged(product: ProductItem, position: Int, increased: Boolean, quantity: Int) {
                onProductIncrease(product, increased, quantity, 1)
            }

            override fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String?) {
                this@EcommerceOfferFragment.logFragmentMessage("Product citrus: ${product.productName} , main: ${product.mainAdapterPosition}, inner: ${product.innerAdapterPosition}")
                binding.citrusRecycler.clearFocus()
                onProductIncrement(product, typeOfCut, increasedQuantity, 1)
            }

            override fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
                binding.citrusRecycler.clearFocus()
                updateCartQuantity(product, newQuantity, typeOfCut, 1)
            }

            override fun onItemRemoved(item: Int) {
                selectedPosition = item
            }

            override fun onProductTagClicked(product: ProductItem, tag: String) {
                handleProductAction(product, tag, 1)
            }
        })
    }

    private fun openCustomizationActivity(list: List<Result>, smsPosition: String?)
    {
        // The results travel as a JSON string. SMS_POSITION is the index of the first result whose
        // sms equals the chosen one, or -1 when none match, and it is left out when smsPosition is
        // null. FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is already on top.
        val intent = Intent(context, HyperCustomizationActivity::class.java)

        val listBundle = Gson().toJson(list, List::class.java)

        intent.putExtra("PRODUCT_ECOMMERCE_LIST", listBundle)
        smsPosition?.let {
            val position = list.indexOfFirst { result -> result.sms == smsPosition }
            intent.putExtra("SMS_POSITION", position)
        }
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    private fun setupFoodHeader() {
        (activity as? EcommerceActivity)?.isFoodSection()?.let {
            if (it) {
                setVisibleIf(binding.citrusRecycler, true)
                setVisibleIf(binding.featuresRecycler, true)
                setVisibleIf(binding.parentLinksRecycler, true)
                setVisibleIf(binding.toolbarTitle, true)

                binding.toolbarTitle.text = getString(R.string.cart_info_food)
                logFragmentMessage("handleBundleData() ${args.urlData}")

                mPresenter.setListId(args.urlData ?: "")
                setUrlTrace(args.urlData ?: "")

                mPresenter.loadCategoryOffers("")

                activity?.let { AnalyticsTracker.sendNavigationEvent(it, Screen.SUPERMARKET, "", "") }
            } else {
                mPresenter.getHyperCustomization2()
            }
        }
    }

    private fun loadWebUrl(urlPart: String) {
        // Empty paths are ignored. Otherwise the path is appended straight after the shop host
        // with no separator added. webViewShown lets the back handler close the web view before
        // leaving the screen.
        if (urlPart.isNotEmpty()) {
            setVisibleIf(binding.webView, true)
            binding.webView.loadUrl2("https://www.shop.example$urlPart")
            webViewShown = true
        }
    }

    private fun updateCartQuantity(item: ProductItem, quantity: Int, typeOfCut: String?, adapterToUpdate: Int)
    {
        // The list code is recorded first so the presenter's reply refreshes the right row. The
        // analytics event reads item.addedToCart after the presenter call.
        sourceAdapter = adapterToUpdate
        mPresenter.updateCartItem(item, quantity, typeOfCut ?: "")
        val wasAdded = item.addedToCart
        AnalyticsTracker.sendCartUpdateEvent(wasAdded, quantity, item, requireActivity())
    }

    // Refresca el producto en el adaptador que originó el cambio
    private fun updateItemProduct(item: ProductItem)
    {
        // Every branch checks positions before touching a view. The sponsored list needs
        // mainAdapterPosition, the highlighted list needs both positions, and the main list needs
        // both (inner here, main in notifyProductsAdapterItem). Rows with a -1 position are left
        // unchanged.
        when(sourceAdapter)
        {
            1  -> { //Citrus adapter
                updateSponsoredHolder(item.mainAdapterPosition, item)
                return
            }

            2  -> { //Features adapter
                if (item.mainAdapterPosition != -1 && item.innerAdapterPosition != -1) {
                    featuresAdapter.updateProduct(item)
                }
            }

            else ->
            {
                logFragmentMessage("updateItemProduct " + item.addedToCart + " , mainPos " + item.mainAdapterPosition + " , " + "innerPos " + item.innerAdapterPosition + " , " + "units " + item.addedToCart)
                if (item.innerAdapterPosition != -1)
                {
                    notifyProductsAdapterItem(item)
                }
            }
        }
    }

    private fun observeCustomerLists()
    {
        // Observed with viewLifecycleOwner, so each recreated view gets its own observer. A
        // Success with null data is ignored; onDestroyView stores exactly that, so a new observer
        // does not replay the previous lists. Failures other than NOT_FAVOURITE_LIST are only
        // logged.
        mPresenter.getCustomerListLiveData().observe(this.viewLifecycleOwner) { resource ->
            when (resource)
            {
                is Resource.Loading ->
                {
                    logFragmentMessage("Resource.Loading")
                }
                is Resource.Success ->
                {
                    val data = resource.data ?: return@observe
                    (activity as? EcommerceActivity)?.showCustomerLists(data.customerShoppingList ?: emptyList()) { observeFavorites() }
                }
                is Resource.Failure ->
                {
                    logFragmentMessage("Resource.Error")

                    if (resource.failureType == FailureType.NOT_FAVOURITE_LIST)
                    {
                        (activity as? EcommerceActivity)?.showEmptyFavouriteList()
                    }
                }
            }
        }
    }

    private fun updateSponsoredHolder(itemMainAdapterPosition: Int, item: ProductItem)
    {
        if(itemMainAdapterPosition == -1)
            return

        val itemCitrusAdapter    = citrusAdapter.getItem(itemMainAdapterPosition)
        // findViewHolderForAdapterPosition returns null when the row is not laid out, and then
        // nothing is refreshed. The casts expect the holder class that the adapter creates for
        // each type string. Types other than these three are skipped, and only "sponsored_single"
        // also calls notifyItemChanged.
        val holder          = binding.citrusRecycler.findViewHolderForAdapterPosition(itemMainAdapterPosition) ?: return

        when(itemCitrusAdapter.type)
        {
            "sponsored_single"   -> { (holder as ProductViewHolder2).updateProduct(item); citrusAdapter.notifyItemChanged(itemMainAdapterPosition) }
            "sponsored_two"      -> (holder as GridSponsoredViewHolder).refreshItem(item)
            "sponsored_multiple" -> (holder as SponsoredProductViewHolder).refreshItem(item)
        }
    }

    private fun handleProductAction(product: ProductItem, tag: String, adapterToUpdate: Int) {
        // sourceAdapter is set even for clicks the guard drops. Example: with clicks at 5000 ms
        // and 5600 ms, the second is dropped (600 < 1000) and lastClickTime stays 5000, so a click
        // at 6100 passes.
        sourceAdapter = adapterToUpdate
        // Ignora clics repetidos en menos de un segundo
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000) return

        if (product.url != null)
        {
            AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRODUCT_DETAIL.tag)
        }
        lastClickTime = SystemClock.elapsedRealtime()

        // Tags matching none of these do nothing after the timer is updated.
        when (tag)
        {
            // Opens product detail by id, type (empty when null) and site, raising the activity's
            // loading state before navigating.
            ProductAction.TODO.value() -> {
                if (product.url != null)
                {
                    AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
                }
                callback?.setLoading(true)

                val target = EcommerceOfferFragmentDirections.toFragmentDetail(product.id, product.type ?: "", product.site)
                findNavController().navigate(target)
            }

            ProductAction.ADD_FAVORITE.value() -> {
                // Needs an EcommerceActivity host for the account id. selectedProduct is kept so
                // observeFavorites can refresh that product's cell.
                val activity = activity as? EcommerceActivity ?: return
                selectedProduct = product
                mPresenter.onProductClicked(activity.customerRepository.accountId, product)
            }
            ProductAction.SEE_SPONSORED_CAMPAIGN.value() -> {
                    val slider = product.citrusCtaBannerUrl
                    if (slider != null) {
                        // The query parameters are joined with "&" when the banner URL already has
                        // "?", and with "?" otherwise. A URL ending in /promo?id=4 gets
                        // &platform=Android…, and one ending in /promo gets ?platform=Android….
                        // Nothing happens when there is no banner URL.
                        val target = EcommerceOfferFragmentDirections.toGenericWebView("$slider${if (slider.contains("?")) "&" else "?"}platform=Android&fromMobileApp3=true&ic_medium=from-app_shopapp&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false", "")
                        findNavController().navigate(target)
                        notifyCitrusAd(product.citrusAdId)
                    }
            }
        }
    }

    private fun navigateToCategory(item: EcommCategoryLink)
    {
        // Skips empty URLs and URLs that already contain the full API prefix. A relative path such
        // as "/ofertas" is appended to the prefix, which has no trailing slash, before navigation.
        if (item.url.isNotEmpty() &&
            !item.url.contains("https://www.shop.example/cloud-api/plp-food-papi/v1/")) {
            val url = "https://www.shop.example/cloud-api/plp-food-papi/v1" + item.url

            binding.webView.visibility = View.GONE
            val target = EcommerceOfferFragmentDirections.toFragmentData(url)

            findNavController().navigate(target)
        }
    }

    /**
     * Handles the increase event of a product's quantity.
     * If the product has cuts, the cut selection is shown before adding it.
     */
    private fun onProductIncrease(item: ProductItem, increased: Boolean, quantity: Int, adapterToUpdate: Int)
    {
        // The state is saved before the cuts check. Only products with cuts go further: the picker
        // opens with this fragment as listener, and the add itself happens later in
        // onCutTypeSelected.
        sourceAdapter = adapterToUpdate
        selectedProduct = item
        isIncreasing = increased
        pendingQuantity = quantity

        item.cuts?.let { cuts ->
            productWithCuts = item
            isIncreasing = increased
            pendingQuantity = quantity
            callback?.showCutSelection(CutSelectionComponent.CutItem.toCutItems(cuts), item.typeOfCut, this)
        }
    }

    /**
     * Handles the decrease event of a product's quantity.
     */
    private fun onProductDecrease(itemProduct: ProductItem, quantity: Int, typeOfCut: String?, adapterToUpdate: Int)
    {
        sourceAdapter = adapterToUpdate
        // The given quantity goes to mPresenter.addToCart. Analytics report REMOVE_TO_CART with
        // quantity 1 and are skipped while the fragment is detached.
        mPresenter.addToCart(itemProduct, quantity, typeOfCut ?: "")
        activity?.let { AnalyticsTracker.sendProductEvent(EcommerceEvent.REMOVE_TO_CART, itemProduct, requireActivity(), 1, "", "", "comprar") }
    }

    /**
     * Handles a click event for a parent link in the category hierarchy.
     *
     * @param item The `EcommCategoryLink` representing the clicked parent link.
     *
     * If the item has a category URL and is not a "WEB" link, it navigates to that category.
     * If the item's behavior is "WEB", it loads the corresponding URL into a WebView.
     */
    private fun onParentLinkClicked(item: EcommCategoryLink)
    {
        val itemLink = Gson().toJson(item, EcommCategoryLink::class.java)
        logFragmentMessage("onClickParentLinksAdapterItem() $itemLink")

        when
        {
            // Branch order matters. A non-empty categoryUrl wins unless the link is WEB or the
            // current category. Next, any non-empty behavior decides: WEB marks the link selected
            // and loads behaviorUrl in the web view, while other values show FINDER_ERROR. With
            // neither, navigateToCategory tries item.url. Example: the current category with
            // behavior "" falls through to navigateToCategory.
            item.categoryUrl.isNotEmpty() && item.behavior != "WEB" && !item.currentCategory ->
            {
                binding.webView.visibility = View.GONE
                val action = EcommerceOfferFragmentDirections.toFragmentData(item.categoryUrl)
                findNavController().navigate(action)
            }

            item.behavior.isNotEmpty() ->
            {
                if (item.behavior == "WEB")
                {
                    (binding.parentLinksRecycler.adapter as ParentLinksAdapter<EcommCategoryLink>).selectCategory(item)
                    // The cast expects the adapter that showChildLinks installs through
                    // createCategoryAdapter.
                    binding.webView.loadUrl2(item.behaviorUrl)
                    binding.webView.visibility = View.VISIBLE
                }
                else
                {
                    showFailure(FailureType.FINDER_ERROR)
                }
            }

            else ->
            {
                navigateToCategory(item)
            }
        }
    }

    /** Track Screen View (Analytics)*/
    private fun trackScreenView()
    {
        // Sends the same three events as createContentView. onStart calls this only after an
        // onPause.
        AnalyticsTracker.sendCategoryLevelsEvent("cat20968591-ofertas", "", "", "")
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRODUCT_LIST.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.FOOD.tag)
    }

    /**
     * Adds a product to the cart, notifies the citrus ad and tracks the addition.
     */
    private fun onProductIncrement(item: ProductItem, typeOfCut: String?, newQuantity: Int, adapterToUpdate: Int)
    {
        logFragmentMessage("Product: ${item.productName} , main: ${item.mainAdapterPosition}, inner: ${item.innerAdapterPosition}")

        sourceAdapter = adapterToUpdate

        // Runs in this order: cart request, sponsored-ad notice for products with a citrusAdId,
        // then analytics. The AppsFlyer cart event goes out only when the session's selected mall
        // has a name.
        mPresenter.increaseCartItem(item, newQuantity, typeOfCut ?: "")
        notifyCitrusAd(item.citrusAdId)
        activity?.let {
            AnalyticsTracker.sendProductEvent(EcommerceEvent.ADD_TO_CART, item, requireActivity(),
                1, "",
                "",
                "comprar"
            )

            val organization = AppSession.getInstance().getSelectedMall()
            organization?.name?.let { storeName ->
                AppsFlyerEvents.logCart(requireContext(), storeName, item.id)
            }
        }
    }

    private fun notifyCitrusAd(citrusAdId: String?)
    {
        // Makes no call for products without a sponsored ad id.
        citrusAdId?.let { strCitrusAdId -> mPresenter.loadCitrusAd(strCitrusAdId) }
    }

    // Método para manejar el onBackPressed
    fun handleBackPress2() {
        (activity as? EcommerceActivity)?.let { ecommerceActivity ->
            ecommerceActivity.binding.favouriteComponent.takeIf { pane -> pane.visible }?.apply{ close() } ?: binding.webView.takeIf { it.visibility == View.VISIBLE && webViewShown }?.apply {
                // Back handling runs as a chain. An open favourites pane is closed first.
                // Otherwise a web view opened via loadWebUrl or a promotion is hidden and
                // webViewShown is cleared. Otherwise the activity finishes. apply returns its
                // non-null receiver, so each handled step ends the chain, and with a host other
                // than EcommerceActivity back does nothing.
                visibility = View.GONE
                webViewShown = false
            } ?: kotlin.run{ ecommerceActivity.finish() }
        }
    }

    /**
     * Muestra todas las ofertas disponibles para los productos.
     *
     * @param listOfferProducts Lista de productos con información de ofertas.
     */
    override fun showOfferProducts( listOfferProducts: List<OfferProducts> )
    {
        // Stored as a copy, so later changes to the caller's list cannot shift the indices used by
        // impressions and the banner listener.
        this.offerProducts = ArrayList(listOfferProducts)

        listOfferProducts.forEach { Log.i("<<", "$it\n^ it << EcommerceOfferFragment.114\n_______") }

        // The adapter is cleared, refilled and reattached, then impressions restart from the first
        // third. hideLoading ends the loading shown in onResume.
        productsAdapter.clearCarousels()
        productsAdapter.listItems = ArrayList(listOfferProducts)
        binding.offersRecycler.adapter = productsAdapter
        setupLazyLoading()
        hideLoading()
    }

    /**
     * Muestra los enlaces hijos de una categoría de ecommerce.
     *
     * @param items Lista de enlaces hijos para una determinada categoría.
     */
    override fun showChildLinks( items: List<EcommCategoryLink> )
    {
        logFragmentMessage("showChildLinks " + Gson().toJson(items, MutableList::class.java))
        // Replaces the links adapter with a horizontal list each time. Clicks go to
        // onParentLinkClicked.
        binding.parentLinksRecycler.adapter = createCategoryAdapter(items)
        binding.parentLinksRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Envía las impresiones de los productos en oferta, salvo los de tipo "peltafen".
     */
    fun trackOfferImpressions(listOfferProductsAnalytics: List<OfferProducts>)
    {
        // The list name is "top-recommended" in the food section and "product-offers" otherwise,
        // including when the host is not an EcommerceActivity. One event is sent per non-banner
        // entry, so a slice of 3 entries with one banner yields 2 events.
        val value = (activity as? EcommerceActivity)?.isFoodSection() ?: false
        val listName = if (value) "top-recommended" else "product-offers" // Nombre de la lista

        // Iterar sobre la lista de productos
        for (i in listOfferProductsAnalytics.indices)
        {
            val offerProduct = listOfferProductsAnalytics[i] // Obtener el producto actual

            // "peltafen" entries are banners, not products, so they send no impression.
            if(offerProduct.type != "peltafen")
            {
                // Enviar el evento de impresión de ecommerce para cada producto
                AnalyticsTracker.sendEcommerceListEvent(PlpEvent.PLP_ECOMMERCE_LIST,
                                                        listName,
                                                        ArrayList(OfferListUtils.parseProductImpressions(offerProduct.analyticsImpression)),
                                                        EcommerceInfoAnalytics("product_list",
                                                                               "supermercado",
                                                                               "","",
                                                                               "","",
                                                                               "",
                                                                               "",
                                                                               "facetsAnalytics",
                                                                               "sortAnalytics"))
            }
        }
    }

    override fun showFeatureProducts2( featureProducts: List<OfferProducts> )
    {
        logFragmentMessage("showFeatureProducts() " + Gson().toJson(featureProducts, MutableList::class.java))
        featuresAdapter.listItems = ArrayList(featureProducts)
        binding.featuresRecycler.adapter = featuresAdapter

        // Impresión de los productos destacados
        featureProducts.firstOrNull()?.items?.let {
            AnalyticsTracker.sendEcommerceListEvent(
                PlpEvent.PLP_ECOMMERCE_LIST,
                "product-highlights",
                ArrayList(it),
                EcommerceInfoAnalytics("product_list", "supermercado", "", "", "", "", "", "", "facetsAnalytics", "sortAnalytics")
            )
        }
    }

    override fun showFeaturedCount(count: Int) {
        // Shown with a leading space and parentheses, so 12 becomes " (12)".
        binding.toolbarNumber.text = " ($count)"
    }

    override fun onInfoTagsSelected(tags: ArrayList<InfoTag>) {
        callback?.showInfoTags(tags)
    }

    override fun onItemDetailsRequested(item: Int) {
        selectedPosition = item
    }

    override fun showCitrusProduct(citrusProduct: ProductItem)
    {
        // Replaces the sponsored list with exactly this one product.
        citrusAdapter.listItems = ArrayList(mutableListOf(citrusProduct))
    }

    override fun increaseProduct(product: ProductItem, increasedQuantity: Int, typeOfCut: String?)
    {
        // The fragment's own listener methods serve the main offers list, hence list code 0.
        binding.offersRecycler.clearFocus()
        onProductIncrement(product, typeOfCut, increasedQuantity, 0)
    }

    override fun onCartItemCountChanged()
    {
        logFragmentMessage("setCartChanged")
    }

    override fun changeProduct(product: ProductItem, newQuantity: Int, typeOfCut: String?) {
        binding.offersRecycler.clearFocus()
        updateCartQuantity(product, newQuantity, typeOfCut, 0)
    }

    override fun decreaseProduct(product: ProductItem, decreasedQuantity: Int, typeOfCut: String?) {
        binding.offersRecycler.clearFocus()
        onProductDecrease(product, decreasedQuantity, typeOfCut, 0)
    }

    fun setUrlTrace(urlTrace: String) {
        mPresenter.sendUrlTrace(urlTrace)
    }

    override fun showHyperCustomizationProducts(
        hyperCustomizationProducts: List<HyperCustomizationProductDetail>,
        productEcommerceList: List<Result>
    ) {
        // Tapping a personalized item opens the customization activity with the full result list
        // and the tapped item's sms value.
        binding.hyperCustomization.bind(
            lifecycleScope,
            hyperCustomizationProducts
        ) { _, itemSelected -> openCustomizationActivity(productEcommerceList, itemSelected) }
        binding.hyperCustomization.show()
    }

    override fun showPromotions(title: String, items: List<Promotion>) {
        // An empty list leaves the component unchanged. A tapped promotion without a link loads an
        // empty URL.
        if (items.isNotEmpty()) {
            binding.promotionComponent.show()
            binding.promotionComponent.setTitleVisibility(false)
            binding.promotionComponent.showCarousel(items, mPresenter.isPromotionCarouselEnabled())
            binding.promotionComponent.setListener { promotion ->
                binding.webView.loadUrl2(promotion.link ?: "")
                binding.webView.visibility = View.VISIBLE
                webViewShown = true
            }
        }
    }

    override fun onCutTypeSelected(typeOfCut: String) {
        logFragmentMessage("onTypeOfCutSelected: ${Gson().toJson(typeOfCut)}")

        // When adding, the saved product goes in with pendingQuantity and the saved list code.
        // Otherwise the chosen cut is only stored on the product and its row is redrawn, with
        // productStateUpdate flagged when it is already in the cart.
        if (isIncreasing)
        {
            selectedProduct?.let {
                onProductIncrement(it, typeOfCut, pendingQuantity, sourceAdapter)
            }
        }
        else
        {
            selectedProduct?.let {
                if (it.addedToCart > 0) {
                    it.productStateUpdate = true
                }
                it.typeOfCutToUpdate = typeOfCut
                updateItemProduct(it)
            }
        }
    }

    override fun onCutCancelled() {
        logFragmentMessage("onExitWithoutSelected")
        // Cancelling redraws the saved product's row in the list given by sourceAdapter.
        selectedProduct?.let { updateItemProduct(it) }
    }

    override fun updateProduct( product: ProductItem )
    {
        // The presenter's product callbacks all redraw the row in the list recorded in
        // sourceAdapter and refresh the cart badge; only the order of the two steps differs.
        callback?.updateCartBadge()
        updateItemProduct(product)
    }

    override fun addProductToCartView( product: ProductItem )
    {
        updateItemProduct(product)
        callback?.updateCartBadge()
    }

    override fun removeProductFromCartView( product: ProductItem )
    {
        updateItemProduct(product)
        callback?.updateCartBadge()
    }

    override fun onUrlOpened( url: String )
    {
        loadWebUrl(url)
    }

    override fun onUrlClicked( url: String )
    {
        val action = EcommerceOfferFragmentDirections.toFragmentData(url)
        findNavController().navigate(action)
    }

    override fun showProductError( product: ProductItem, message: String? )
    {
        logFragmentMessage(message ?: "")

        // A null or empty message falls back to the generic FINDER_ERROR failure.
        if (message?.isNotEmpty() == true) {
            showMessage(message)
        } else {
            showFailure(FailureType.FINDER_ERROR)
        }
        updateItemProduct(product) // Actualiza el estado del producto
    }

    override fun showProductWarning( product: ProductItem, message: String? )
    {
        // The warning text is not shown; the generic FINDER_ERROR failure is used instead.
        showFailure(FailureType.FINDER_ERROR)
        updateItemProduct(product) // Actualiza el estado del producto
    }

    override fun showProductFailure( product: ProductItem, failureType: FailureType)
    {
        showFailure(failureType)
        updateItemProduct(product) // Actualiza el estado del producto
    }

    override fun trackProductAnalytics( product: ProductAnalytics, action: EcommerceEvent )
    {
        // The quantity is converted to Int, or 0 when null. Nothing is sent while the fragment is
        // detached.
        activity?.let { AnalyticsTracker.sendProductEvent(action, product, it, product.quantity?.toInt() ?: 0, "", "", "comprar") }
    }

    override fun showProductMessage( product: ProductItem, message: String? )
    {
        logFragmentMessage(message ?: "")

        if (message?.isNotEmpty() == true) {
            showMessage(message)
        } else {
            showFailure(FailureType.FINDER_ERROR)
        }
        updateItemProduct(product) // Actualiza el estado del producto
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    override fun onItemRemoved(item: Int) {
        selectedPosition = item
    }

    /**Lifecycle events*/
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
        // wasPaused is set in onPause, so the first start after creation skips trackScreenView,
        // since createContentView already sent those events. Later starts send them again.
        if (wasPaused) {
            wasPaused = false
            trackScreenView()
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Offers reload on every resume, with an empty id array when the host is not an
        // EcommerceActivity. showOfferProducts hides the loading again.
        showLoading()
        val activity = (activity as? EcommerceActivity)
        val resolvedArray = activity?.getIdCatAndUrlRels() ?: arrayOf()

        Logger2.log("EcommerceOfferFragment", "idCatAndUrlRelArray: " + resolvedArray.joinToString())
        mPresenter.loadOfferProducts( resolvedArray )
    }

    override fun onPause()
    {
        super.onPause()
        wasPaused = true
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View
    {
        return createContentView()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.sendClearRefinementsEvent()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The next view's observer receives this value, which the Success branch ignores, instead
        // of the previous view's lists.
        mPresenter.getCustomerListLiveData().value = Resource.Success(null)
    }

    companion object {}

    override fun onProductTagClicked( product: ProductItem, tag: String )
    {
        // "peltafen" banners open their URL directly and never reach the product actions. Without
        // a URL, the tap does nothing.
        if (product.type == "peltafen")
        {
            product.url?.let {
                mPresenter.trackBannerClicked()
                val action = EcommerceOfferFragmentDirections.toGenericWebView(it, "")
                findNavController().navigate(action)
            }

            return
        }

        // Other rows go through the shared action handling with list code 0.
        handleProductAction(product, tag, 0)
    }

    override fun onQuantityChanged( product: ProductItem, position: Int, increased: Boolean, quantity: Int)
    {
        // Main-list quantity changes take the cut picker path with list code 0.
        onProductIncrease(product, increased, quantity, 0)
    }
}
