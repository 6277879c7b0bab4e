package com.vellarix.crfmobile.ecommerce.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.Cut
import com.vellarix.crfmobile.ecommerce.model.ECommReviewsResponse
import com.vellarix.crfmobile.ecommerce.model.Product
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart
import com.vellarix.crfmobile.finder.view.CutSelectionComponent
import com.vellarix.crfmobile.utils.activities.ZoomableImageActivity
import adapter.DangerIconAdapter
import adapter.ImagePagerAdapter
import adapter.MoreInfoAdapter
import adapter.NutritionalAdapter
import adapter.QuestionsAdapter
import adapter.SponsoredCarouselAdapter
import adapter.StampsAdapter
import analytics3.EcommerceEvent
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import chart.PieChartBuilder
import app.customer.CustomerRepository
import customer.CustomerState
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.EcommerceDetailsBinding
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.showThenFadeOut
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.barcode.FavoriteHeartIconProvider
import app.favorite.FavoriteSiteStore
import javax.inject.Inject
import logging.Logger2 as Logger
import app.ecommerce.EcommerceDetailPresenter
import app.network2.Resource
import app.session.AppSession
import sponsored.SponsoredProductsViewHolder
import analytics2.AnalyticsTracker

@AndroidEntryPoint
class EcommerceDetailsFragment : DetailsFragmentHilt(), CutTypeListener,
    CustomButtonAddCart.CustomButtonListener {

    lateinit var binding: EcommerceDetailsBinding
    var reviewsResponse: ECommReviewsResponse? = null
        private set
    private lateinit var mViewPager: ImagePagerAdapter
    private var listener: FavouriteListContract? = null

    private var pendingCutProduct: ProductItem? = null
    private var selectedCutName: String? = null
    private var selectedCutImage: String? = null
    private var pendingIncreased = false
    private var pendingQuantity = 0

    @Inject
    lateinit var mPresenter: EcommerceDetailPresenter

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var favoriteProductRepository: FavoriteSiteStore

    @Inject
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider

    private val navArgs: EcommerceDetailsFragmentArgs by navArgs()

    val ratingsAdapter = StampsAdapter(emptyList())
    val reviewsAdapter = NutritionalAdapter(emptyList())
    val bannerAdapter = DangerIconAdapter(emptyList())
    val detailsAdapter = MoreInfoAdapter(emptyList())
    val questionsAdapter = QuestionsAdapter(emptyList())

    fun setLoaderVisibility(visibility: Int) {
        binding.loaderView.visibility = visibility
    }

    fun setFooterVisibility(visibility: Int) {
        binding.reviewLayout.reviewFooter.visibility = visibility
    }

    /**
     * Any exception while building the chart is logged and swallowed, so the chart view stays
     * empty.
     */
    fun buildPieChart() {
        try {
            val chartLayout = binding.nutritionLayout.chartLayout
            val pieChart = PieChartBuilder(
                mPresenter.buildChartSlices(mPresenter.getNutritionValues()),
                null,
                270f,
                130f
            ).build()
            chartLayout.pieChart.setPieChart(pieChart)
        } catch (e: Exception) {
            // Only the localized message is logged; the stack trace is dropped.
            logFragmentMessage("buildingGraph: ${e.localizedMessage}")
        }
    }

    private fun observeProductDetails() {
        mPresenter.getDetailsResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    logFragmentMessage("Resource.Loading Details")
                    showLoading()
                }
                is Resource.Success -> {
                    val gson = Gson()
                    logFragmentMessage("Resource.Success Details" + gson.toJson(result.data))
                    // A "206" code triggers a back press, but this branch keeps going: loading is
                    // hidden, the product is stored, tracked and rendered with whatever the
                    // response carried.
                    if (result.data?.code == "206") {
                        requireActivity().onBackPressed()
                    }
                    hideLoading()
                    mPresenter.setProduct(result.data?.product)
                    // The product type from the response is replaced with the presenter's type,
                    // which comes from the navigation arguments, so later tracking and binding use
                    // the caller's type.
                    mPresenter.getProduct()?.type = mPresenter.getProductType()
                    mPresenter.trackEvent(
                        result.data?.product?.id ?: "",
                        result.data?.product?.type ?: "food",
                        EcommerceEvent.VIEW_ITEM
                    )
                    // The AppsFlyer view event is only sent when a context, a pending mall and a
                    // mall name are all present; otherwise it is skipped without logging.
                    context?.let { context ->
                        AppSession.getInstance().pendingMall?.let { mall ->
                            mall.name?.let { mallName ->
                                AppsFlyerEvents.trackViewItem(
                                    context,
                                    mallName,
                                    result.data?.product?.id ?: ""
                                )
                            }
                        }
                    }
                    refreshProductView()
                }
                is Resource.Failure -> {
                    logFragmentMessage("Resource.Error Details")
                    hideLoading()
                    showFailure(FailureType.OTHER_ERROR)
                }
            }
        }
    }

    private fun observeProductReviews() {
        mPresenter.getReviewsResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    logFragmentMessage("Resource.Loading productReviews")
                    showLoading()
                }
                is Resource.Success -> {
                    val gson = Gson()
                    logFragmentMessage("Resource.Success productReviews" + gson.toJson(result.data))
                    hideLoading()
                    reviewsResponse = result.data
                    mPresenter.showReviews()
                }
                is Resource.Failure -> {
                    logFragmentMessage("Resource.Error productReviews")
                    hideLoading()
                    showFailure(FailureType.OTHER_ERROR)
                }
            }
        }
    }

    private fun observeCustomerLists() {
        mPresenter.getCustomerListsResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> {
                    logFragmentMessage("Resource.Loading")
                }
                is Resource.Success -> {
                    when (activity) {
                        is EcommerceActivity -> {
                            (activity as EcommerceActivity).showCustomerLists(
                                result.data?.customerShoppingList ?: emptyList(),
                                ::updateFavoriteIcon
                            )
                        }
                        is EcommerceDetailProductActivity -> {
                            (activity as EcommerceDetailProductActivity).showCustomerLists(
                                result.data?.customerShoppingList ?: emptyList(),
                                ::updateFavoriteIcon
                            )
                        }
                    }
                }
                is Resource.Failure -> {
                    logFragmentMessage("Resource.Error")
                    if (result.failureType == FailureType.NOT_FAVOURITE_LIST) {
                        if (activity is EcommerceActivity) {
                            (activity as EcommerceActivity).showNotFavouriteListError()
                        } else if (activity is EcommerceDetailProductActivity) {
                            (activity as EcommerceDetailProductActivity).showNotFavouriteListError()
                        }
                    }
                }
            }
        }
    }

    /**
     * For logged-in users, the favourite button is hidden, exit goes through the presenter and
     * favourites are fetched. For guests, exit is allowed and the loader stays visible.
     */
    private fun refreshRatingVisibility() {
        logFragmentMessage("handleIfRatingSendReview${listener?.isLoggedIn()}")
        if (listener?.isLoggedIn() == true) {
            listener?.setFavouriteVisible(false)
            binding.reviewLayout.reviewSentLayout.visibility = View.VISIBLE
            mPresenter.setExitAllowed(false)
            setLoaderVisibility(View.GONE)
            setFooterVisibility(View.VISIBLE)
            mPresenter.getFavoriteProducts()
        } else {
            mPresenter.setExitAllowed(true)
            binding.reviewLayout.reviewSentLayout.visibility = View.GONE
            setLoaderVisibility(View.VISIBLE)
            setFooterVisibility(View.GONE)
        }
    }

    private fun updateFavoriteIcon() {
        // The heart drawable is only refreshed once the favourite list component is ready, inside
        // lifecycleScope, so work stops when the lifecycle ends.
        FavoriteListViewComponent.runWhenReady(lifecycleScope) {
            favoriteProductIconHandler.refreshFavorites {
                binding.toolbar.favoriteButton.setBackgroundResource(
                    favoriteProductIconHandler.getHeartDrawable(navArgs.productId)
                )
            }
        }
    }

    /**
     * Active customers open reviews by product id. Others navigate with the whole product
     * serialized as JSON.
     */
    fun handleFavoriteClick() {
        if (CustomerState.isActive()) {
            mPresenter.getProduct()?.id?.let { listener?.openReviews(it) }
        } else {
            mPresenter.getProduct()?.let { product ->
                val action =
                    FragmentDetailDirections.toSendReview(Gson().toJson(product))
                findNavController().navigate(action)
            }
        }
    }

    fun notifyProductChanged() {
        listener?.onFavouriteProductChanged(mPresenter.getProduct())
    }

    private fun bindImageGallery() {
        val product = mPresenter.getProduct() ?: return
        val images = product.images ?: return

        mViewPager = ImagePagerAdapter(requireContext(), images) { _, _ -> }

        binding.imagesViewPager.adapter = mViewPager
        binding.imagesContainer.setOnClickListener {
            openImageZoom(
                images.map { it.large ?: "" },
                binding.imagesViewPager.currentItem
            )
        }
        if (images.size > 1) {
            binding.imagesIndicator.setupWithViewPager(binding.imagesViewPager, true)
        } else {
            binding.imagesIndicator.visibility = View.GONE
        }
    }

    private fun bindCutSelection(selectedCut: String) {
        val productdetails = mPresenter.getProduct() ?: return
        if (!productdetails.typeOfCut.isNullOrEmpty()) {
            // The lookup uses a Cut built from the selected name with a null second field. The
            // contains check runs first, so indexOf below is only reached when a matching element
            // exists.
            if (productdetails.cuts?.contains(Cut(selectedCut, null)) == true) {
                val cut =
                    productdetails.cuts[productdetails.cuts.indexOf(
                        Cut(
                            selectedCut,
                            null
                        )
                    )]

                // A cut name and image kept from an earlier cut change take priority over the
                // server's cut data, so the chosen cut stays visible until those fields are
                // cleared.
                if (!selectedCutName.isNullOrEmpty() && !selectedCutImage.isNullOrEmpty()) {
                    binding.cutImageView.bindCut(selectedCutName ?: "", selectedCutImage ?: "")
                } else {
                    binding.cutImageView.bindCut(
                        cut.displayName ?: "",
                        cut.images?.thumbnail ?: ""
                    )
                }
                binding.cutImageView.visibility = View.VISIBLE

                // The listener captures this exact product instance and cut name. A later refresh
                // rebinds it with the current product.
                binding.cutImageView.setOnClickListener {
                    onCutImageClick(productdetails, selectedCut, it)
                }
            } else {
                binding.cutImageView.visibility = View.GONE
            }

        } else {
            binding.cutImageView.visibility = View.GONE
        }
    }

    private fun applyOfferAlerts(product: Product) {
        val viewsButton = binding.addCartLayout
        // The button is reset to UNDEFINED before stock and quantities are applied, so a state
        // left over from the last refresh does not persist.
        viewsButton.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
        viewsButton.customButtonAddCart.setStock(product.offer?.units_in_stock ?: 0)
        viewsButton.customButtonAddCart.setMaxStock(product.maxStock)
        viewsButton.customButtonAddCart.setQuantityAddedToCart(product.offer?.addedToCart ?: 0)

        // Only the first matching alert is shown, in this order: limit exceeded, volume exceeded,
        // pack added, then cut update. The limit and volume flags are cleared once read, so each
        // alert shows once per refresh. showPackAddedAlert is not cleared here.
        if (product.limitExceeded) {
            product.limitExceeded = false
            viewsButton.alertLayout.alertText.text =
                getString(R.string.finder_alert_max_limit_exceeded) + " (" + product.valueLimitExceeded + ")"

            showThenFadeOut(viewsButton.alertLayout.alertLimitExceeded, 1000L)
        } else if (product.volumeExceeded) {
            product.volumeExceeded = false
            viewsButton.alertLayout.alertText.text = product.messageVolumeExceeded
            showThenFadeOut(viewsButton.alertLayout.alertLimitExceeded, 1000L)
        } else if (product.showPackAddedAlert) {
            // A missing pack unit counts as 1. The same value fills both placeholders of the pack
            // message.
            val packUnit = product.sellPackUnit ?: 1
            viewsButton.alertLayout.alertText.text =
                getString(R.string.finder_alert_diff_pack_unit, packUnit, packUnit)
            showThenFadeOut(viewsButton.alertLayout.alertLimitExceeded, 1000L)
        } else if (product.productStateUpdateCut) {
            viewsButton.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        }
    }

    private fun bindSellPackUnits(product: Product) {
        // A null pack unit hides both pack views and returns early, so viewLine and the pack text
        // keep their previous state.
        val packUnit = product.sellPackUnit?.toInt() ?: run {
            binding.tvSellPackUnits.setVisibleIf(false)
            binding.clInfoPack.setVisibleIf(false)

            return
        }

        // Pack views only show for multi-unit packs. For example, 6 shows them and 1 hides them.
        binding.tvSellPackUnits.setVisibleIf(packUnit > 1)
        binding.clInfoPack.setVisibleIf(packUnit > 1)
        // The divider depends on clInfoQuantity already being visible, so its visibility must be
        // settled before this method runs.
        binding.viewLine.setVisibleIf(binding.clInfoQuantity.visibility == View.VISIBLE)
        binding.tvInfoPacks.text =
            getString(R.string.info_text_packs, packUnit)
    }

    private fun setupBackPressed() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mPresenter.onBackPressed()
                }
            }
        )
        // This fragment becomes the add-to-cart button's listener here; onAddToCart, onUpdateCart,
        // onRemoveFromCart and onQuantityChanged depend on this call.
        binding.addCartLayout.customButtonAddCart.setCustomButtonListener(this)
    }

    /**
     * There are two modes. With no pending sponsored product, the pick applies to the main product
     * and the method returns early. Otherwise it applies to the sponsored product stored by
     * showCutSelection.
     */
    override fun onCutTypeSelected(typeOfCut: String) {
        val selectedProduct = pendingCutProduct
        if (selectedProduct == null) {
            mPresenter.getProduct()?.typeOfCutToUpdate = typeOfCut
            bindCutSelection(typeOfCut)
            // If an update was requested and units are already in the cart, the new cut is only
            // staged: the UPDATE state waits for onUpdateCart. If no update was requested, the
            // cart is changed right away.
            mPresenter.getProduct()?.let { updatedProduct ->
                if (updatedProduct.productStateUpdate) {
                    // Units can be counted either on the offer or on the product itself; either
                    // above zero counts as "in cart".
                    if ((updatedProduct.offer?.addedToCart != null && updatedProduct.offer!!.addedToCart > 0) ||
                        (updatedProduct.addedToCart != null && updatedProduct.addedToCart!! > 0)
                    ) {
                        updatedProduct.cuts?.let { cuts ->
                            val indexOf = cuts.indexOf(
                                Cut(
                                    typeOfCut,
                                    null
                                )
                            )

                            val cut = cuts[indexOf]
                            // The staged cut's name and image are kept so bindCutSelection shows
                            // the new cut before the cart confirms it.
                            selectedCutName = cut.displayName
                            selectedCutImage = cut.images?.thumbnail
                        }
                        updatedProduct.productStateUpdateCut = true
                        updatedProduct.productStateUpdate = false
                        binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.UPDATE)
                    } else {
                        selectedCutName = null
                        selectedCutImage = null
                        updatedProduct.productStateUpdate = false
                        binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.UPDATE)
                    }
                } else {
                    selectedCutName = null
                    selectedCutImage = null
                    binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    // A product already in the cart keeps its quantity and only changes cut. A new
                    // product is added with one pack, defaulting to 1 unit.
                    if ((updatedProduct.offer?.addedToCart ?: 0) > 0) {
                        updatedProduct.productStateUpdate = false
                        mPresenter.updateCart(
                            updatedProduct,
                            updatedProduct.offer?.addedToCart!!,
                            updatedProduct.typeOfCutToUpdate ?: ""
                        )
                    } else {
                        updatedProduct.productStateUpdate = false
                        mPresenter.addToCart(
                            updatedProduct,
                            updatedProduct.sellPackUnit ?: 1,
                            updatedProduct.typeOfCutToUpdate ?: ""
                        )
                    }
                }
            }
            return
        } else {
            selectedCutName = null
            selectedCutImage = null
        }

        logFragmentMessage("onTypeOfCutSelected: ${Gson().toJson(typeOfCut)}")

        // In increase mode, the stored quantity is added with the chosen cut. Otherwise the cut is
        // staged on the item and its carousel holder is redrawn, and the pending product is
        // cleared only in that branch.
        if (pendingIncreased) {
            pendingCutProduct?.let { product ->
                mPresenter.addSponsoredToCart(
                    product,
                    pendingQuantity,
                    typeOfCut
                )
            }
        } else {
            pendingCutProduct?.let { product ->
                if (product.addedToCart > 0) {
                    // The update flag is set only for items already in the cart, so the holder
                    // offers an update instead of an add.
                    product.productStateUpdate = true
                }
                product.typeOfCutToUpdate = typeOfCut
                refreshSponsoredHolder(product)
                pendingCutProduct = null
            }
        }
    }

    override fun refreshSponsoredHolder(productItem: ProductItem) {
        // Both casts assume the sponsored carousel adapter is set and the holder for that position
        // is on screen. An off-screen position returns no holder from
        // findViewHolderForAdapterPosition.
        val adapter = binding.recyclerSponsoredProducts.adapter as SponsoredCarouselAdapter<*>
        val pos = adapter.indexOfProduct(productItem)
        val holder = binding.recyclerSponsoredProducts.findViewHolderForAdapterPosition(pos) as SponsoredProductsViewHolder
        holder.bindProduct(productItem)
    }

    private fun setupClickListeners() {
        binding.nutritionLayout.nutritionHeader.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener { onBackClick(it) }
        binding.addCartLayout.actionButton.setOnClickListener { onSaveClick(it) }
        binding.reviewLayout.writeReviewButton.setOnClickListener { onFavoriteButtonClick(it) }
    }

    private fun onShareClick(view: View) {
        listener?.shareProduct(mPresenter.getShareLink())
    }

    /**
     * The heart tap saves the product's site first. Null id, sku and site become empty strings.
     */
    private fun onAddToCartClick(view: View) {
        val product = mPresenter.getProduct()
        if (product != null) {
            val item = ProductItem()
            item.id = product.id ?: ""
            item.skuId = product.skuId ?: ""
            item.site = product.site ?: ""
            favoriteProductRepository.saveFavoriteSite(item)
        } else {
            Logger.log("EcommerceDetailsFragment", "product is null")
        }

        // For EcommerceActivity the account id comes from the activity's repository. For the
        // detail activity the injected one is used and the list is opened first.
        if (activity is EcommerceActivity) {
            mPresenter.fetchCustomerList(
                (activity as EcommerceActivity).customerRepository.getAccountId(),
                navArgs.site
            )
        } else if (activity is EcommerceDetailProductActivity) {
            listener?.openFavouriteList(
                mPresenter.getProduct()?.id ?: "",
                mPresenter.getProduct()?.skuId ?: "",
                ::updateFavoriteIcon
            )
            mPresenter.fetchCustomerList(
                customerRepository.getAccountId(),
                navArgs.site
            )
        }

        notifyProductChanged()
        AppSession.getInstance().pendingMall?.let { mall ->
            mall.name?.let { mallName ->
                activity?.let {
                    AppsFlyerEvents.trackAddToWishlist(
                        it,
                        mPresenter.getProduct()?.id.toString(),
                        mallName
                    )
                }
            }
        }
    }

    private fun createContentView(): View {
        attachListener()
        AnalyticsTracker.setCategoryDepth(null)
        AnalyticsTracker.setContentGroup(ScreenTag.PRODUCT_DETAIL.tag)
        // A non-empty cart reuses the existing binding and presenter state and forces a redraw
        // through initComponents(true). Otherwise a fresh binding is inflated and every navigation
        // argument is pushed into the presenter before attachView.
        if (listener?.isCartEmpty() == false) {
            initComponents(true)
        } else {
            binding = EcommerceDetailsBinding.inflate(layoutInflater)

            mPresenter.setProductType(navArgs.productType)
            mPresenter.setSite(navArgs.site)
            mPresenter.setSellerId(navArgs.sellerId)
            mPresenter.setFrom(navArgs.from)
            mPresenter.setIndex(navArgs.index)
            mPresenter.attachView(this)

            // The product id is set after attachView, so the presenter already has a view when
            // loading is triggered.
            mPresenter.setProductId(navArgs.productId)
            initComponents()
        }

        return binding.root
    }

    private fun attachListener() {
        // The listener is only assigned when the activity implements FavouriteListContract; with
        // no activity it becomes null. All listener calls are null-safe for this reason.
        if (activity == null || activity is FavouriteListContract) {
            listener = activity as FavouriteListContract?
        }
    }

    override fun onDetailsDismissed() {
        listener?.updateCartCounter()
    }

    override fun onDestroy() {
        // The presenter is detached in onDestroy, not onDestroyView, so it can still hold the view
        // between those two callbacks.
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.clearRefinements()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation bar height becomes the content's bottom padding. Returning the insets
        // unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, compat ->
            val inset = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.contentLayout.setPadding(
                binding.contentLayout.paddingLeft,
                binding.contentLayout.paddingTop,
                binding.contentLayout.paddingRight,
                inset.bottom
            )
            compat
        }
    }

    private fun onSponsoredAddClick(product: ProductItem, position: Int) {
        val packUnit = product.sellPackUnit ?: 1

        // The cut picker opens only when cuts exist, nothing is in the cart and no cut has been
        // chosen. Otherwise one pack is added with the current cut.
        if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
            showCutSelection(product, position, true, packUnit)
        } else {
            mPresenter.addSponsoredToCart(product, packUnit, product.typeOfCut)
        }
    }

    private fun onSponsoredRemoveClick(product: ProductItem) {
        // Removal sends a negative quantity of one pack. For example, a pack unit of 6 sends -6,
        // and a missing pack unit sends -1.
        val quantity = -(product.sellPackUnit ?: 1)
        mPresenter.removeSponsoredFromCart(product, quantity, product.typeOfCut)
    }

    private fun onSponsoredRefreshClick(product: ProductItem, position: Int) {
        mPresenter.updateSponsoredInCart(product, position, product.typeOfCut)
    }

    private fun onSponsoredChangeCut(product: ProductItem) {
        // The update flag is cleared before the cart call, so a redraw during the request does not
        // offer the update again.
        product.productStateUpdate = false
        mPresenter.updateSponsoredInCart(product, product.addedToCart, product.typeOfCutToUpdate)
    }

    private fun onSponsoredQuantityClick(product: ProductItem, index: Int) {
        // With nothing in the cart, the picker adds 1 unit after selection. Otherwise it runs with
        // quantity 0 and only stages a cut change.
        if (product.addedToCart == 0) {
            // Cut selection for an empty cart reuses showCutSelection with increase mode on.
            showCutSelection(product, index, true, 1)
        } else {
            showCutSelection(product, index, false, 0)
        }
    }

    private fun onSponsoredDetailClick(product: ProductItem) {
        handleProductSelection(product)
    }

    /**
     * The observers are registered on every call, including the cart-not-empty path that reuses
     * the binding.
     */
    private fun initComponents(update: Boolean = false) {
        logFragmentMessage("initComponents() $update")
        observeProductDetails()
        observeProductReviews()
        setupClickListeners()
        setupBackPressed()
        refreshRatingVisibility()
        observeCustomerLists()
        binding.toolbar.favoriteButton.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(navArgs.productId)
        )
        binding.toolbar.favoriteButton.setOnClickListener { onAddToCartClick(it) }
        if (update) refreshProductView()
    }

    private fun onFavoriteButtonClick(it: View) {
        handleFavoriteClick()
    }

    private fun showCutSelection(
        product: ProductItem,
        index: Int,
        increased: Boolean,
        quantity: Int
    ) {
        logFragmentMessage("cutSelectionProduct: ${Gson().toJson(product)}")
        logFragmentMessage("increased: $increased quantity: $quantity")

        // The pending product is stored even when the product has no cuts. In that case no picker
        // is shown and the increase flags keep their earlier values.
        pendingCutProduct = product
        product.cuts?.let { cuts ->
            pendingIncreased = increased
            pendingQuantity = quantity

            listener?.showCutSelection(
                CutSelectionComponent.CutItem.mapCuts(cuts),
                product.typeOfCut,
                this
            )
        }
    }

    private fun handleProductSelection(product: ProductItem) {
        favoriteProductRepository.saveFavoriteSite(
            product
        )

        if (activity is EcommerceActivity) {
            listener?.openFavouriteList(product.id, product.skuId)
            mPresenter.fetchCustomerList(
                (activity as EcommerceActivity).customerRepository.getAccountId(),
                navArgs.site
            )
            return
        }
        if (activity is EcommerceDetailProductActivity) {
            listener?.openFavouriteList(product.id, product.skuId)
            mPresenter.fetchCustomerList(
                customerRepository.getAccountId(),
                navArgs.site
            )
        }
    }

    private fun createSponsoredAdapter(items: List<ProductItem>): SponsoredCarouselAdapter<ProductItem> {
        val iconHandler = favoriteProductIconHandler
        return object : SponsoredCarouselAdapter<ProductItem>(
            items,
            iconHandler,
            { product -> ignoreSponsoredProduct(product) },
            { product, index -> onSponsoredAddClick(product, index) },
            { product -> onSponsoredRemoveClick(product) },
            { product, index -> onSponsoredRefreshClick(product, index) },
            { product -> onSponsoredChangeCut(product) },
            { product, index -> onSponsoredQuantityClick(product, index) },
            { product -> onSponsoredDetailClick(product) }
        ) {
            override fun getSponsoredLayoutId(position: Int, obj: ProductItem): Int {
                return R.layout.item_sponsored_product
            }

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                // Every holder receives the full item count, which is fixed by the list passed
                // when the adapter is created.
                return SponsoredCarouselAdapter.ViewHolderFactory.create(
                    view,
                    items.size,
                    this@EcommerceDetailsFragment.favoriteProductIconHandler
                )
            }
        }
    }

    private fun ignoreSponsoredProduct(product: ProductItem) {
    }

    // Reports each sponsored product to the presenter with a staggered delay
    private fun scheduleCitrusAdEvents(products: List<ProductItem>) {
        // The delay grows by 2000 ms per product, starting at 2000 ms rather than zero: three
        // products are reported at 2000, 4000 and 6000 ms. Each post goes to the main looper and
        // is not tied to the view lifecycle, so pending posts still run after the fragment leaves
        // the screen.
        var delayIndex = 1
        for (product in products) {
            Handler(Looper.getMainLooper()).postDelayed(
                { sendCitrusAdEvent(product) },
                (delayIndex * 2000).toLong()
            )
            delayIndex++
        }
    }

    private fun sendCitrusAdEvent(product: ProductItem) {
        // Products without a citrusAdId are skipped silently, but they still take up a delay slot
        // in the schedule above.
        product.citrusAdId?.let { mPresenter.sendCitrusAdImpression(it) }
    }

    /**
     * The adapter and layout manager are replaced on each call, and impressions are scheduled
     * again for every product passed.
     */
    override fun showSponsoredProducts(products: List<ProductItem>) {
        binding.txtSponsoredCarouselTitle.show()
        binding.recyclerSponsoredProducts.show()
        binding.recyclerSponsoredProducts.adapter = createSponsoredAdapter(products)
        binding.recyclerSponsoredProducts.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        scheduleCitrusAdEvents(products)
    }

    private fun refreshProductView() {
        val product = mPresenter.getProduct() ?: return

        bindImageGallery()
        applyOfferAlerts(product)
        mPresenter.bindPrice(product)
        mPresenter.bindDescription(product)
        mPresenter.bindNutrition(product)
        mPresenter.bindStamps(product)
        mPresenter.bindLabels(product)
        mPresenter.bindMoreInfo(product)
        bindSellPackUnits(product)

        // Info tags are only forwarded when the list is non-empty, so an empty list leaves the
        // earlier tags in place.
        product.info_tags?.takeIf { it.isNotEmpty() }?.let { mPresenter.setInfoTags(product.info_tags) }

        binding.shareLayout.shareButton.setOnClickListener { onShareClick(it) }
        // A null cut is treated as an empty name, which hides the cut view unless a cut with that
        // name exists.
        bindCutSelection(product.typeOfCut ?: "")

        // Every refresh reloads the sponsored products and reviews, including refreshes after a
        // cart change.
        mPresenter.loadSponsoredProducts(product)
        mPresenter.loadProductReviews()
    }

    fun loadProductFromArguments() {
        // A missing argument bundle or productId key loads with an empty id.
        mPresenter.loadProductDetails(arguments?.getString("productId", "") ?: "")
    }

    fun collapseCartSheet() {
        if (activity is EcommerceActivity) {
            if ((activity as EcommerceActivity).binding.cartSheet.isExpanded()) {
                (activity as EcommerceActivity).binding.cartSheet.collapse()
            }
        }
    }

    override fun onCutCancelled() {
        logFragmentMessage("onExitWithoutSelected")
        refreshProductView()
    }

    override fun onAddToCart() {
        mPresenter.getProduct()?.let { product ->
            binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.LOADER)
            // The picker opens before adding whenever cuts exist and nothing is in the cart yet,
            // even if a cut is already set. The button stays in LOADER until the picker result or
            // a cancel redraws it.
            if (!product.cuts.isNullOrEmpty() && (product.offer?.addedToCart ?: 0) <= 0 &&
                (product.typeOfCut.isNullOrEmpty() || (product.offer?.addedToCart ?: 0) <= 0)
            ) {
                listener?.showCutSelection(
                    CutSelectionComponent.CutItem.buildCutItems(product.cuts),
                    product.typeOfCut ?: "",
                    this
                )
                return
            }
            mPresenter.addToCart(
                product,
                mPresenter.getProduct()?.sellPackUnit ?: 1,
                product.typeOfCut ?: ""
            )
            // Tracking uses the presenter's analytics product, which can differ from the product
            // that was just added.
            mPresenter.trackEvent(
                mPresenter.getAnalyticsProduct()?.id,
                mPresenter.getAnalyticsProduct()?.type ?: "food",
                EcommerceEvent.ADD_TO_CART
            )
            AppSession.getInstance().pendingMall?.let { mall ->
                mall.name?.let { mallName ->
                    AppsFlyerEvents.trackAddToCart(
                        requireContext(),
                        mallName,
                        mPresenter.getAnalyticsProduct()?.id.toString()
                    )
                }
            }
        }
    }

    override fun onUpdateCart() {
        mPresenter.getProduct()?.let { product ->
            binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.LOADER)
            // Both update flags are cleared before the request so the button does not stay in
            // UPDATE after it is sent.
            product.productStateUpdate = false
            product.productStateUpdateCut = false
            mPresenter.updateCart(
                product,
                product.offer?.addedToCart ?: 0,
                product.typeOfCutToUpdate ?: ""
            )
        }
    }

    private fun onBackClick(view: View) {
        mPresenter.setExitAllowed(true)
        mPresenter.onBackPressed()
    }

    private fun onSaveClick(view: View) {
        mPresenter.onActionButtonClick()
    }

    private fun onCutImageClick(product: Product, selectedCut: String, view: View) {
        // The update flag is only set when units are in the cart. Otherwise picking a cut in
        // onCutTypeSelected adds the product directly.
        if ((mPresenter.getProduct()?.offer?.addedToCart ?: 0) > 0) {
            product.productStateUpdate = true
        }
        listener?.showCutSelection(
            CutSelectionComponent.CutItem.buildCutItems(product.cuts),
            selectedCut,
            this
        )
    }

    private fun openImageZoom(imagesList: List<String>, clickedPosition: Int) {
        val intent = Intent(requireContext(), ZoomableImageActivity::class.java)
        // ZoomableImageActivity reads these extra keys; images without a large URL are passed as
        // empty strings so positions stay aligned.
        intent.putStringArrayListExtra("IMAGES_TO_SHOW", ArrayList(imagesList))
        intent.putExtra("IMAGE_POSITION_CLICKED", clickedPosition)
        startActivity(intent)
    }

    /**
     * Each product callback below stores the returned product and redraws, so the button and
     * alerts reflect the server state.
     */
    override fun onProductError(product: Product, message: String?) {
        mPresenter.setProduct(product)
        refreshProductView()
        logFragmentMessage(message ?: "")
        showFailure(FailureType.FINDER_ERROR)
    }

    override fun onProductLoaded(product: Product) {
        mPresenter.setProduct(product)
        refreshProductView()
        listener?.updateCartCounter()
    }

    override fun onProductUpdated(product: Product) {
        mPresenter.setProduct(product)
        refreshProductView()
        listener?.updateCartCounter()
    }

    override fun onProductReloaded(product: Product) {
        mPresenter.setProduct(product)
        refreshProductView()
        listener?.updateCartCounter()
    }

    fun onProductFailure(product: Product, failureType: FailureType) {
        mPresenter.setProduct(product)
        refreshProductView()
        showFailure(failureType)
    }

    override fun onRemoveFromCart() {
        mPresenter.getProduct()?.let { product ->
            binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.LOADER)
            mPresenter.removeFromCart(
                product,
                -(product.sellPackUnit ?: 1),
                product.typeOfCut ?: ""
            )
            mPresenter.trackEvent(
                mPresenter.getAnalyticsProduct()?.id,
                mPresenter.getAnalyticsProduct()?.type ?: "food",
                EcommerceEvent.REMOVE_TO_CART
            )
        }
    }

    override fun onQuantityChanged(quantity: Int) {
        mPresenter.getProduct()?.let { product ->
            binding.addCartLayout.customButtonAddCart.setButtonState(CustomButtonAddCart.ButtonState.LOADER)
            mPresenter.updateCart(
                product,
                quantity,
                product.typeOfCut ?: ""
            )
        }
    }

}
