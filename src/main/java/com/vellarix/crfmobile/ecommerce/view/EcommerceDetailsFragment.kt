/*
 * Shows one product's detail screen. It pushes the navigation arguments into the injected
 * presenter, asks the presenter to load the product, and observes the presenter's LiveData for
 * details, reviews and customer lists; each successful product redraws the screen through
 * refreshProductView. The presenter also hands products back through onProductLoaded,
 * onProductUpdated and the other onProduct* methods, and each of these stores the product on the
 * presenter before redrawing. Cart actions arrive from the bottom button's listener callbacks and
 * from a sponsored carousel. When a product has cuts, the hosting activity opens a cut picker, and
 * the pending* and selectedCut* fields link that request to the answer that comes back in
 * onCutTypeSelected. Sponsored impressions are posted on a main-thread Handler and removed when
 * the view is destroyed.
 */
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
import adapter.ReviewListAdapter as QuestionsAdapter
import app.ecommerce.ui.ProductListAdapter as SponsoredCarouselAdapter
import adapter.StampsAdapter
import analytics3.EcommerceEvent
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import com.faskn.lib.PieChart
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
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
import app.ecommerce.ui.ProductViewHolder as SponsoredProductsViewHolder
import analytics2.AnalyticsTracker

@AndroidEntryPoint
class EcommerceDetailsFragment : DetailsFragmentHilt(), CutTypeListener,
    CustomButtonAddCart.CustomButtonListener {

    /**
     * Created in createContentView and kept when the view is rebuilt while the cart is non-empty.
     * Any member that touches the binding must run after onCreateView.
     */
    lateinit var binding: EcommerceDetailsBinding
    /**
     * Assigned only by the reviews observer. It stays null until a reviews request succeeds, and
     * after that it holds the last successful response.
     */
    var reviewsResponse: ECommReviewsResponse? = null
        private set
    /**
     * Assigned only in bindImageGallery, and only when the product has images. A new adapter
     * replaces it on every redraw.
     */
    private lateinit var mViewPager: ImagePagerAdapter
    /**
     * Set by attachListener to the hosting activity. Every use goes through a safe call, so a null
     * listener turns those calls into no-ops, and isLoggedIn is then treated as false.
     */
    private var listener: FavouriteListContract? = null

    /**
     * Set by showCutSelection for a sponsored carousel item. While it is non-null, the next
     * onCutTypeSelected applies to that item and not to the main product. It is cleared after the
     * item is handled.
     */
    private var pendingCutProduct: ProductItem? = null
    /**
     * The display name and thumbnail of a cut picked while the main product is already in the
     * cart. bindCutSelection shows these instead of the looked-up cut, but only when both are
     * non-empty. Every other picker path resets them to null.
     */
    private var selectedCutName: String? = null
    private var selectedCutImage: String? = null
    /**
     * Copied from showCutSelection. When pendingIncreased is true, the picked cut is added to the
     * cart with pendingQuantity units. Otherwise the cut is only staged on the item.
     */
    private var pendingIncreased = false
    private var pendingQuantity = 0
    /**
     * Bound to the main looper, so the delayed impression callbacks run on the UI thread.
     */
    private val citrusAdHandler = Handler(Looper.getMainLooper())
    /**
     * Stops impressions from being scheduled twice for the same view. onDestroyView resets it.
     */
    private var citrusAdEventsScheduled = false

    /**
     * Holds the product currently shown and the other screen state. The fragment registers itself
     * with setDetailsFragment and detaches in onDestroy.
     */
    @Inject
    lateinit var mPresenter: EcommerceDetailPresenter

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var favoriteProductRepository: FavoriteSiteStore

    @Inject
    lateinit var favoriteProductIconHandler: FavoriteHeartIconProvider

    /**
     * Supplies productId, site, sellerId, productType, from and index. The favourite heart is
     * always drawn from productId, not from the loaded product.
     */
    private val navArgs: EcommerceDetailsFragmentArgs by navArgs()

    val ratingsAdapter = StampsAdapter(emptyList())
    val reviewsAdapter = NutritionalAdapter(emptyList())
    val bannerAdapter = DangerIconAdapter(emptyList())
    val detailsAdapter = MoreInfoAdapter(emptyList())
    val questionsAdapter = QuestionsAdapter(emptyList())

    /**
     * refreshRatingVisibility sets this view and the footer to opposite states.
     */
    fun setLoaderVisibility(visibility: Int) {
        binding.viewPrincipal.visibility = visibility
    }

    fun setFooterVisibility(visibility: Int) {
        binding.ratingDetails.root.visibility = visibility
    }

    /**
     * Builds the chart from the presenter's nutritional list. Any exception while building or
     * attaching the chart is logged, and the chart view is left as it was.
     */
    fun buildPieChart() {
        try {
            val chartLayout = binding.nutritionInfo.viewNutritional
            val pieChart = PieChart(
                mPresenter.buildNutritionChartData(mPresenter.nutritionalList),
                null,
                270f,
                130f
            ).build()
            chartLayout.chart.setPieChart(pieChart)
        } catch (e: Exception) {
            logFragmentMessage("buildingGraph: ${e.localizedMessage}")
        }
    }

    /**
     * Observes with viewLifecycleOwner, so the observer is dropped along with the view. On success
     * the response's product becomes the presenter's product, and its type is overwritten with the
     * presenter's productType, which comes from the navigation arguments.
     */
    private fun observeProductDetails() {
        mPresenter.getDetailLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading<*> -> {
                    logFragmentMessage("Resource.Loading Details")
                    showLoading()
                }
                is Resource.Success<*> -> {
                    val gson = Gson()
                    // Logs the whole response serialized as JSON.
                    logFragmentMessage("Resource.Success Details" + gson.toJson(result.data))
                    hideLoading()
                    // A "206" code triggers a back press and stops handling this response.
                    if (result.data?.code == "206") {
                        requireActivity().onBackPressed()
                        return@observe
                    }
                    mPresenter.product = result.data?.product
                    // This must follow the assignment above so that it sets the type on the
                    // product that was just received.
                    mPresenter.product?.type = mPresenter.productType
                    // A missing id is tracked as an empty string, and a missing type as "food".
                    mPresenter.trackProductView(
                        result.data?.product?.id ?: "",
                        result.data?.product?.type ?: "food",
                        EcommerceEvent.VIEW_ITEM
                    )
                    // The AppsFlyer log is sent only when there is a context and the pending mall
                    // has a name.
                    context?.let { context ->
                        AppSession.getInstance().getPendingMall()?.let { mall ->
                            mall.name?.let { mallName ->
                                AppsFlyerEvents.logProduct(
                                    context,
                                    mallName,
                                    result.data?.product?.id ?: ""
                                )
                            }
                        }
                    }
                    // Redraws every section and then starts the sponsored-products and reviews
                    // requests.
                    refreshProductView()
                }
                is Resource.Failure<*> -> {
                    logFragmentMessage("Resource.Error Details")
                    hideLoading()
                    // A failed details request shows the generic error and leaves the previous
                    // product, if any, on screen.
                    showFailure(FailureType.OTHER_ERROR)
                }
            }
        }
    }

    /**
     * Assigns reviewsResponse before calling showReviews, so the field already holds the new
     * response when that call runs.
     */
    private fun observeProductReviews() {
        mPresenter.getReviewsLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading<*> -> {
                    logFragmentMessage("Resource.Loading productReviews")
                    showLoading()
                }
                is Resource.Success<*> -> {
                    val gson = Gson()
                    logFragmentMessage("Resource.Success productReviews" + gson.toJson(result.data))
                    hideLoading()
                    reviewsResponse = result.data
                    mPresenter.showReviews()
                }
                is Resource.Failure<*> -> {
                    logFragmentMessage("Resource.Error productReviews")
                    hideLoading()
                    showFailure(FailureType.OTHER_ERROR)
                }
            }
        }
    }

    /**
     * Passes the lists to the hosting activity according to its concrete type and gives it
     * updateFavoriteIcon as the callback. A null list is passed as an empty list. Any other host
     * ignores the result.
     */
    private fun observeCustomerLists() {
        mPresenter.customerListLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading<*> -> {
                    logFragmentMessage("Resource.Loading")
                }
                is Resource.Success<*> -> {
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
                is Resource.Failure<*> -> {
                    logFragmentMessage("Resource.Error")
                    // Only a NOT_FAVOURITE_LIST failure reaches the activity. Every other failure
                    // is just logged.
                    if (result.failureType == FailureType.NOT_FAVOURITE_LIST) {
                        if (activity is EcommerceActivity) {
                            (activity as EcommerceActivity).showEmptyFavouriteList()
                        } else if (activity is EcommerceDetailProductActivity) {
                            (activity as EcommerceDetailProductActivity).showNotFavouriteListError()
                        }
                    }
                }
            }
        }
    }

    /**
     * When the listener reports a logged-in user, the favourite is hidden, the verification layout
     * and footer are shown, the main view is hidden, the presenter's back handling is disabled,
     * and reviews are refreshed. Otherwise each of these is reversed, and no reviews are
     * requested.
     */
    private fun refreshRatingVisibility() {
        logFragmentMessage("handleIfRatingSendReview${listener?.isLoggedIn()}")
        if (listener?.isLoggedIn() == true) {
            listener?.setFavouriteVisible(false)
            binding.ratingDetails.verificationReviewLayout.visibility = View.VISIBLE
            mPresenter.backEnabled = false
            setLoaderVisibility(View.GONE)
            setFooterVisibility(View.VISIBLE)
            mPresenter.refreshReviews()
        } else {
            mPresenter.backEnabled = true
            binding.ratingDetails.verificationReviewLayout.visibility = View.GONE
            setLoaderVisibility(View.VISIBLE)
            setFooterVisibility(View.GONE)
        }
    }

    /**
     * Runs inside with(FavoriteListViewComponent) so that launchAfterDelay resolves in that scope
     * on the fragment's lifecycleScope. The heart is redrawn only when runIfFavoritesChanged runs
     * its block.
     */
    private fun updateFavoriteIcon() {
        with(FavoriteListViewComponent) { lifecycleScope.launchAfterDelay {
            favoriteProductIconHandler.runIfFavoritesChanged {
                binding.toolbarWithBack.icFavorite.setBackgroundResource(
                    favoriteProductIconHandler.getHeartDrawable(navArgs.productId)
                )
            }
        } }
    }

    /**
     * When MyAccountManager reports a login, the listener opens reviews for the product id.
     * Otherwise the app navigates to the send-review screen with the whole product serialized as
     * JSON. Both paths do nothing when there is no product.
     */
    fun handleFavoriteClick() {
        if (MyAccountManager.isLoggedIn()) {
            mPresenter.product?.id?.let { listener?.openReviews(it) }
        } else {
            mPresenter.product?.let { product ->
                val action =
                    FragmentDetailDirections.toSendReview(Gson().toJson(product))
                findNavController().navigate(action)
            }
        }
    }

    /**
     * Passes the presenter's current product, which may be null.
     */
    fun notifyProductChanged() {
        listener?.onFavouriteProductChanged(mPresenter.product)
    }

    /**
     * Does nothing when there is no product or no image list. The page click callback ignores its
     * arguments, so only the maximize button opens the zoom.
     */
    private fun bindImageGallery() {
        val product = mPresenter.product ?: return
        val images = product.images ?: return

        mViewPager = ImagePagerAdapter(requireContext(), images) { _, _ -> }

        binding.imageViewPager.adapter = mViewPager
        // Sends each image's large URL, with a missing URL as an empty string, and starts at the
        // page currently showing.
        binding.ivMaximize.setOnClickListener {
            openImageZoom(
                images.map { it.large ?: "" },
                binding.imageViewPager.currentItem
            )
        }
        // The page dots are linked only when there are at least two images. A single image hides
        // them.
        if (images.size > 1) {
            binding.tabDots.setupWithViewPager(binding.imageViewPager, true)
        } else {
            binding.tabDots.visibility = View.GONE
        }
    }

    /**
     * The cut view is shown only when the product has a typeOfCut and its cuts list contains a
     * match for selectedCut. The match is found with contains and indexOf on Cut(selectedCut,
     * null), so it depends on Cut's equality.
     */
    private fun bindCutSelection(selectedCut: String) {
        val productdetails = mPresenter.product ?: return
        if (!productdetails.typeOfCut.isNullOrEmpty()) {
            if (productdetails.cuts?.contains(Cut(selectedCut, null)) == true) {
                val cut =
                    productdetails.cuts[productdetails.cuts.indexOf(
                        Cut(
                            selectedCut,
                            null
                        )
                    )]

                // Both remembered values must be non-empty. If either is missing, the view falls
                // back to the matched cut's display name and thumbnail, with empty strings for
                // nulls.
                if (!selectedCutName.isNullOrEmpty() && !selectedCutImage.isNullOrEmpty()) {
                    binding.cutComponentImageView.bindCut(selectedCutName ?: "", selectedCutImage ?: "")
                } else {
                    binding.cutComponentImageView.bindCut(
                        cut.displayName ?: "",
                        cut.images?.thumbnail ?: ""
                    )
                }
                binding.cutComponentImageView.visibility = View.VISIBLE

                // The listener keeps the product and the cut name from the moment of binding, and
                // the next redraw replaces it.
                binding.cutComponentImageView.setOnClickListener {
                    onCutImageClick(productdetails, selectedCut, it)
                }
            } else {
                binding.cutComponentImageView.visibility = View.GONE
            }

        } else {
            binding.cutComponentImageView.visibility = View.GONE
        }
    }

    /**
     * Each call first resets the button to UNDEFINED and loads the stock, max stock and in-cart
     * count, with missing offer values as 0. It then applies at most one case, in this order:
     * limit exceeded, volume exceeded, pack added, cut update.
     */
    private fun applyOfferAlerts(product: Product) {
        val viewsButton = binding.bottomDetails
        viewsButton.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
        viewsButton.btnAdd.stock = product.offer?.units_in_stock ?: 0
        viewsButton.btnAdd.maxStock = product.maxStock
        viewsButton.btnAdd.quantityAddedToCart = product.offer?.addedToCart ?: 0

        if (product.limitExceeded) {
            // The limit and volume flags are cleared as they are shown, so a later redraw does not
            // show the same alert again.
            product.limitExceeded = false
            // For example, a valueLimitExceeded of 6 produces the limit text followed by " (6)".
            viewsButton.viewWarningMessage.alertLimitText.text =
                getString(R.string.finder_alert_max_limit_exceeded) + " (" + product.valueLimitExceeded + ")"

            showThenFadeOut(viewsButton.viewWarningMessage.root, 1000L)
        } else if (product.volumeExceeded) {
            product.volumeExceeded = false
            viewsButton.viewWarningMessage.alertLimitText.text = product.messageVolumeExceeded
            showThenFadeOut(viewsButton.viewWarningMessage.root, 1000L)
        } else if (product.showPackAddedAlert) {
            // A missing pack unit defaults to 1, and that value fills both format arguments.
            val packUnit = product.sellPackUnit ?: 1
            viewsButton.viewWarningMessage.alertLimitText.text =
                getString(R.string.finder_alert_diff_pack_unit, packUnit, packUnit)
            showThenFadeOut(viewsButton.viewWarningMessage.root, 1000L)
        } else if (product.productStateUpdateCut) {
            // This case shows no message. It only switches the button to UPDATE, which replaces
            // the UNDEFINED state set above.
            viewsButton.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
        }
    }

    /**
     * A null sell pack unit hides both pack views and returns. Otherwise they are shown only for
     * packs larger than one: a pack of 6 shows them with the text for 6, and a pack of 1 hides
     * them.
     */
    private fun bindSellPackUnits(product: Product) {
        val packUnit = product.sellPackUnit?.toInt() ?: run {
            binding.tvSellPackUnits.setVisibleIf(false)
            binding.clInfoPack.setVisibleIf(false)

            return
        }

        binding.tvSellPackUnits.setVisibleIf(packUnit > 1)
        binding.clInfoPack.setVisibleIf(packUnit > 1)
        // The divider follows the quantity info view's visibility, not the pack views' visibility.
        binding.viewLine.setVisibleIf(binding.clInfoQuantity.visibility == View.VISIBLE)
        binding.tvInfoMessagePack.text =
            getString(R.string.info_text_packs, packUnit)
    }

    /**
     * The callback is bound to viewLifecycleOwner and is always enabled, so while the view exists
     * the system back press always goes to the presenter's handleBack.
     */
    private fun setupBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mPresenter.handleBack()
                }
            }
        )
        // This fragment receives the add, update, remove and quantity callbacks of the bottom
        // button.
        binding.bottomDetails.btnAdd.setCustomButtonListener(this)
    }

    /**
     * With no pending carousel item, the cut applies to the main product. If productStateUpdate
     * was set by onCutImageClick, the new cut is only staged and the button switches to UPDATE.
     * Otherwise the product is sent to the cart right away with the new cut.
     */
    override fun onCutTypeSelected(typeOfCut: String) {
        val selectedProduct = pendingCutProduct
        if (selectedProduct == null) {
            mPresenter.product?.typeOfCutToUpdate = typeOfCut
            // This redraw runs before selectedCutName and selectedCutImage are changed below, so
            // it uses the values left from an earlier pick, or the looked-up cut when those are
            // null.
            bindCutSelection(typeOfCut)
            mPresenter.product?.let { updatedProduct ->
                if (updatedProduct.productStateUpdate) {
                    // The product counts as in the cart when either the offer's count or the
                    // product's own count is above zero.
                    if ((updatedProduct.offer?.addedToCart != null && updatedProduct.offer!!.addedToCart > 0) ||
                        (updatedProduct.addedToCart != null && updatedProduct.addedToCart!! > 0)
                    ) {
                        // The cut is looked up with the same Cut(typeOfCut, null) match that
                        // bindCutSelection uses.
                        updatedProduct.cuts?.let { cuts ->
                            val indexOf = cuts.indexOf(
                                Cut(
                                    typeOfCut,
                                    null
                                )
                            )

                            val cut = cuts[indexOf]
                            selectedCutName = cut.displayName
                            selectedCutImage = cut.images?.thumbnail
                        }
                        // productStateUpdateCut lets applyOfferAlerts keep the button on UPDATE
                        // across redraws until onUpdateCart clears it.
                        updatedProduct.productStateUpdateCut = true
                        updatedProduct.productStateUpdate = false
                        binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
                    } else {
                        selectedCutName = null
                        selectedCutImage = null
                        updatedProduct.productStateUpdate = false
                        binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.UPDATE)
                    }
                } else {
                    selectedCutName = null
                    selectedCutImage = null
                    binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
                    // If the product is already in the cart, its current count is sent again with
                    // the new cut. For example, 3 units are sent as 3 with the new cut. If not,
                    // one pack unit is added, defaulting to 1. Both use typeOfCutToUpdate, which
                    // was set at the start of this method.
                    if ((updatedProduct.offer?.addedToCart ?: 0) > 0) {
                        updatedProduct.productStateUpdate = false
                        mPresenter.updateCartQuantity(
                            updatedProduct,
                            updatedProduct.offer?.addedToCart!!,
                            updatedProduct.typeOfCutToUpdate ?: ""
                        )
                    } else {
                        updatedProduct.productStateUpdate = false
                        mPresenter.addProductToCart(
                            updatedProduct,
                            updatedProduct.sellPackUnit ?: 1,
                            updatedProduct.typeOfCutToUpdate ?: ""
                        )
                    }
                }
            }
            // Only the carousel path continues past this point.
            return
        } else {
            // A pending carousel item never uses the main product's remembered cut.
            selectedCutName = null
            selectedCutImage = null
        }

        logFragmentMessage("onTypeOfCutSelected: ${Gson().toJson(typeOfCut)}")

        // In increase mode, the stored quantity is added with the chosen cut. Otherwise the cut is
        // staged on the item and its carousel holder is redrawn. The pending product is
        // cleared afterwards either way.
        if (pendingIncreased) {
            pendingCutProduct?.let { product ->
                mPresenter.addItemToCart(
                    product,
                    pendingQuantity,
                    typeOfCut
                )
            }
        } else {
            pendingCutProduct?.let { product ->
                if (product.addedToCart > 0) {
                    product.productStateUpdate = true
                }
                product.typeOfCutToUpdate = typeOfCut
                refreshSponsoredHolder(product)
            }
        }
        pendingCutProduct = null
    }

    fun refreshSponsoredHolder(productItem: ProductItem) {
        // The adapter cast assumes the sponsored carousel adapter is set. An off-screen position
        // returns no holder from findViewHolderForAdapterPosition, and nothing is redrawn.
        val adapter = binding.recyclerSponsoredProducts.adapter as SponsoredCarouselAdapter<*>
        val pos = adapter.indexOfProduct(productItem)
        val holder = binding.recyclerSponsoredProducts.findViewHolderForAdapterPosition(pos) as? SponsoredProductsViewHolder ?: return
        holder.bindProduct(productItem)
    }

    /**
     * The nutrition container starts hidden. The rating row opens comments, and the rating icon
     * goes through handleFavoriteClick.
     */
    private fun setupClickListeners() {
        binding.nutritionInfo.container.visibility = View.GONE
        binding.toolbarWithBack.lyBack.setOnClickListener { onBackClick(it) }
        binding.bottomDetails.lyRating.setOnClickListener { onSaveClick(it) }
        binding.ratingDetails.icon.setOnClickListener { onFavoriteButtonClick(it) }
    }

    /**
     * Runs from the toolbar heart icon. It saves the product's id, sku and site as a favourite
     * site, with missing fields as empty strings, and then fetches the customer lists.
     * EcommerceActivity takes the account id from its own repository, while the detail activity
     * first opens the favourite list and then uses the injected repository.
     */
    private fun onAddToCartClick(view: View) {
        val product = mPresenter.product
        if (product != null) {
            val item = ProductItem()
            item.id = product.id ?: ""
            item.skuId = product.skuId ?: ""
            item.site = product.site ?: ""
            favoriteProductRepository.saveFavoriteSite(item)
        } else {
            Logger.log("EcommerceDetailsFragment", "product is null")
        }

        if (activity is EcommerceActivity) {
            mPresenter.fetchCustomerList(
                (activity as EcommerceActivity).customerRepository.accountId,
                navArgs.site
            )
        } else if (activity is EcommerceDetailProductActivity) {
            listener?.openFavouriteList(
                mPresenter.product?.id ?: "",
                mPresenter.product?.skuId ?: "",
                ::updateFavoriteIcon
            )
            mPresenter.fetchCustomerList(
                customerRepository.accountId,
                navArgs.site
            )
        }

        // Both activity kinds reach this point, and so does any other host.
        notifyProductChanged()
        AppSession.getInstance().getPendingMall()?.let { mall ->
            mall.name?.let { mallName ->
                activity?.let {
                    // Because toString is called on a nullable id, a null id is logged as the text
                    // "null".
                    AppsFlyerEvents.logAddSavedList(
                        it,
                        mPresenter.product?.id.toString(),
                        mallName
                    )
                }
            }
        }
    }

    private fun createContentView(): View {
        // This must run first, because the branch below asks the listener whether the cart is
        // empty.
        attachListener()
        // The analytics category depth is cleared and the content group is set on every view
        // creation, including reuse.
        AnalyticsTracker.setCategoryDepth(null)
        AnalyticsTracker.setContentGroup(ScreenTag.PRODUCT_DETAIL.tag)
        // A non-empty cart with an existing binding reuses it and the presenter state and forces a redraw
        // through initComponents(true). Otherwise a fresh binding is inflated and every navigation
        // argument is pushed into the presenter before attachView.
        if (listener?.isCartEmpty() == false && ::binding.isInitialized) {
            initComponents(true)
        } else {
            binding = EcommerceDetailsBinding.inflate(layoutInflater)

            mPresenter.productType = navArgs.productType
            mPresenter.site = navArgs.site
            mPresenter.sellerId = navArgs.sellerId
            mPresenter.analyticsSource = navArgs.from
            mPresenter.index = navArgs.index
            // The fragment registers with the presenter before loadProductDetails is called.
            mPresenter.setDetailsFragment(this)

            mPresenter.loadProductDetails(navArgs.productId)
            initComponents()
        }

        return binding.root
    }

    /**
     * The listener is assigned when the activity implements the contract, or when there is no
     * activity, in which case the nullable cast gives null. Any other activity leaves the previous
     * value in place.
     */
    private fun attachListener() {
        if (activity == null || activity is FavouriteListContract) {
            listener = activity as FavouriteListContract?
        }
    }

    /**
     * Asks the listener to refresh the cart counter.
     */
    fun onDetailsDismissed() {
        listener?.updateCartCounter()
    }

    /**
     * The presenter is detached only when the fragment itself is destroyed, not when its view is,
     * so it stays registered while a reused binding is shown again.
     */
    override fun onDestroy() {
        mPresenter.clearFragment()
        super.onDestroy()
    }

    /**
     * A null token removes every pending callback and message. Resetting the flag lets the next
     * view schedule its impressions again.
     */
    override fun onDestroyView() {
        citrusAdHandler.removeCallbacksAndMessages(null)
        citrusAdEventsScheduled = false
        super.onDestroyView()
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
        // Only the bottom padding changes, and it is set to the navigation bar inset. Returning
        // the insets unchanged lets child views receive them as well.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, compat ->
            val inset = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.container.setPadding(
                binding.container.paddingLeft,
                binding.container.paddingTop,
                binding.container.paddingRight,
                inset.bottom
            )
            compat
        }
    }

    /**
     * The picker opens in increase mode, with one pack as the quantity, only when the item has
     * cuts, is not in the cart and has no cut chosen. Otherwise one pack is added with the item's
     * current cut. For example, a pack of 6 adds 6.
     */
    private fun onSponsoredAddClick(product: ProductItem, position: Int) {
        val packUnit = product.sellPackUnit ?: 1

        if (!product.cuts.isNullOrEmpty() && product.addedToCart <= 0 && product.typeOfCut.isEmpty()) {
            showCutSelection(product, position, true, packUnit)
        } else {
            mPresenter.addItemToCart(product, packUnit, product.typeOfCut)
        }
    }

    private fun onSponsoredRemoveClick(product: ProductItem) {
        // Removes one pack as a negative quantity. A pack of 6 becomes -6, and a missing pack unit
        // becomes -1.
        val quantity = -(product.sellPackUnit ?: 1)
        mPresenter.updateItemQuantity(product, quantity, product.typeOfCut)
    }

    private fun onSponsoredRefreshClick(product: ProductItem, position: Int) {
        // The adapter position is passed as the second argument.
        mPresenter.addProductItemToCart(product, position, product.typeOfCut)
    }

    /**
     * Clears the staged-update flag and then sends the item's current cart count again with the
     * cut that onCutTypeSelected staged in typeOfCutToUpdate.
     */
    private fun onSponsoredChangeCut(product: ProductItem) {
        product.productStateUpdate = false
        mPresenter.addProductItemToCart(product, product.addedToCart, product.typeOfCutToUpdate)
    }

    /**
     * An item not in the cart opens the picker in increase mode with quantity 1. An item already
     * in the cart opens it in staging mode, where the quantity of 0 is not used.
     */
    private fun onSponsoredQuantityClick(product: ProductItem, index: Int) {
        if (product.addedToCart == 0) {
            showCutSelection(product, index, true, 1)
        } else {
            showCutSelection(product, index, false, 0)
        }
    }

    private fun onSponsoredDetailClick(product: ProductItem) {
        handleProductSelection(product)
    }

    /**
     * Observers and the back callback are bound to the current viewLifecycleOwner, so they are
     * attached again for each new view. With update set, the screen is redrawn at once from the
     * presenter's product, because a reused binding starts no new load.
     */
    private fun initComponents(update: Boolean = false) {
        logFragmentMessage("initComponents() $update")
        observeProductDetails()
        observeProductReviews()
        setupClickListeners()
        setupBackPressed()
        refreshRatingVisibility()
        observeCustomerLists()
        binding.toolbarWithBack.icFavorite.setBackgroundResource(
            favoriteProductIconHandler.getHeartDrawable(navArgs.productId)
        )
        binding.toolbarWithBack.icFavorite.setOnClickListener { onAddToCartClick(it) }
        if (update) refreshProductView()
    }

    private fun onFavoriteButtonClick(it: View) {
        handleFavoriteClick()
    }

    /**
     * The pending fields are read back in onCutTypeSelected. The picker opens only when the item
     * has cuts, and it preselects the item's current typeOfCut.
     */
    private fun showCutSelection(
        product: ProductItem,
        index: Int,
        increased: Boolean,
        quantity: Int
    ) {
        logFragmentMessage("cutSelectionProduct: ${Gson().toJson(product)}")
        logFragmentMessage("increased: $increased quantity: $quantity")

        // This is assigned before the null check on cuts, so it is stored even when no picker
        // opens.
        pendingCutProduct = product
        product.cuts?.let { cuts ->
            pendingIncreased = increased
            pendingQuantity = quantity

            listener?.showCutSelection(
                CutSelectionComponent.CutItem.toCutItems(cuts),
                product.typeOfCut,
                this
            )
        }
    }

    /**
     * Saves the item as a favourite site and opens its favourite list. EcommerceActivity supplies
     * the account id from its own repository, and EcommerceDetailProductActivity uses the injected
     * repository. Any other host only saves the site.
     */
    private fun handleProductSelection(product: ProductItem) {
        favoriteProductRepository.saveFavoriteSite(
            product
        )

        if (activity is EcommerceActivity) {
            listener?.openFavouriteList(product.id, product.skuId)
            mPresenter.fetchCustomerList(
                (activity as EcommerceActivity).customerRepository.accountId,
                navArgs.site
            )
            return
        }
        if (activity is EcommerceDetailProductActivity) {
            listener?.openFavouriteList(product.id, product.skuId)
            mPresenter.fetchCustomerList(
                customerRepository.accountId,
                navArgs.site
            )
        }
    }

    /**
     * Each lambda sends one holder action to its onSponsored* handler. Every row uses
     * item_sponsored_product, and the view holders get the list's size at the time the adapter was
     * created.
     */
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
            { product, _ -> onSponsoredDetailClick(product) }
        ) {
            override fun resolveItemType(position: Int, obj: ProductItem): Int {
                return R.layout.item_sponsored_product
            }

            override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return SponsoredCarouselAdapter.ViewHolderFactory.createViewHolder(
                    view,
                    items.size,
                    -1,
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
        // products are reported at 2000, 4000 and 6000 ms. Impressions are scheduled once per
        // view, and pending posts are removed when the view is destroyed.
        if (citrusAdEventsScheduled || products.isEmpty()) return
        // The flag is set before posting, so a second call in the same view returns at the guard.
        citrusAdEventsScheduled = true
        var delayIndex = 1
        for (product in products) {
            citrusAdHandler.postDelayed(
                { sendCitrusAdEvent(product) },
                (delayIndex * 2000).toLong()
            )
            delayIndex++
        }
    }

    /**
     * Only products with a citrusAdId are tracked. The others are skipped without any message.
     */
    private fun sendCitrusAdEvent(product: ProductItem) {
        product.citrusAdId?.let { mPresenter.trackCitrusAdImpression(it) }
    }

    /**
     * The adapter and layout manager are replaced on each call, and impressions are scheduled
     * once per view.
     */
    fun showSponsoredProducts(products: List<ProductItem>) {
        binding.txtSponsoredCarouselTitle.show()
        binding.recyclerSponsoredProducts.show()
        binding.recyclerSponsoredProducts.adapter = createSponsoredAdapter(products)
        binding.recyclerSponsoredProducts.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        scheduleCitrusAdEvents(products)
    }

    /**
     * Returns when there is no product. Every redraw also requests sponsored products and reviews
     * again, using an empty id when the id is missing.
     */
    private fun refreshProductView() {
        val product = mPresenter.product ?: return

        bindImageGallery()
        // This resets the add button from any LOADER state, because applyOfferAlerts always starts
        // at UNDEFINED.
        applyOfferAlerts(product)
        mPresenter.showOffer(product)
        mPresenter.showProductName(product)
        mPresenter.showNutrition(product)
        mPresenter.showReviewRating(product)
        mPresenter.showPromotions(product)
        mPresenter.showRestrictions(product)
        bindSellPackUnits(product)

        // Allergens are shown only when info_tags is non-null and non-empty.
        product.info_tags?.takeIf { it.isNotEmpty() }?.let { mPresenter.showAllergens(product.info_tags) }

        // bindCutSelection checks the product's own typeOfCut, so a null cut hides the cut view.
        bindCutSelection(product.typeOfCut ?: "")

        mPresenter.loadSponsoredProducts()
        mPresenter.loadProductReviews(product.id ?: "")
    }

    /**
     * Reads productId directly from the arguments bundle, with an empty string when it is absent.
     */
    fun loadProductFromArguments() {
        mPresenter.loadProductDetails(arguments?.getString("productId", "") ?: "")
    }

    fun collapseCartSheet() {
        // The shop's layout (ActivityEcommerceBinding) holds no cart sheet to collapse.
    }

    /**
     * The redraw returns the button to UNDEFINED, leaving the LOADER state that onAddToCart set
     * before opening the picker.
     */
    override fun onCutCancelled() {
        logFragmentMessage("onExitWithoutSelected")
        refreshProductView()
    }

    /**
     * Sets the button to LOADER first. The picker opens whenever the product has cuts and its
     * offer shows nothing in the cart. The answer then arrives in onCutTypeSelected with no
     * pending item, and that path adds one pack unit.
     */
    override fun onAddToCart() {
        mPresenter.product?.let { product ->
            binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            if (!product.cuts.isNullOrEmpty() && (product.offer?.addedToCart ?: 0) <= 0 &&
                (product.typeOfCut.isNullOrEmpty() || (product.offer?.addedToCart ?: 0) <= 0)
            ) {
                listener?.showCutSelection(
                    CutSelectionComponent.CutItem.toCutItems(product.cuts),
                    product.typeOfCut ?: "",
                    this
                )
                return
            }
            // Adds one pack unit, defaulting to 1, with the product's current cut, which is an
            // empty string when null.
            mPresenter.addProductToCart(
                product,
                mPresenter.product?.sellPackUnit ?: 1,
                product.typeOfCut ?: ""
            )
            // This event and the AppsFlyer log use relatedProduct's id, not product's id.
            mPresenter.trackProductView(
                mPresenter.relatedProduct?.id,
                mPresenter.relatedProduct?.type ?: "food",
                EcommerceEvent.ADD_TO_CART
            )
            AppSession.getInstance().getPendingMall()?.let { mall ->
                mall.name?.let { mallName ->
                    AppsFlyerEvents.logCart(
                        requireContext(),
                        mallName,
                        mPresenter.relatedProduct?.id.toString()
                    )
                }
            }
        }
    }

    /**
     * Clears both staged flags and sends the offer's current cart count again with the staged cut.
     * For example, 3 in the cart with cut X becomes an update of 3 with X.
     */
    override fun onUpdateCart() {
        mPresenter.product?.let { product ->
            binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            product.productStateUpdate = false
            product.productStateUpdateCut = false
            mPresenter.updateCartQuantity(
                product,
                product.offer?.addedToCart ?: 0,
                product.typeOfCutToUpdate ?: ""
            )
        }
    }

    private fun onBackClick(view: View) {
        // The back button forces backEnabled to true before handling, while the system back press
        // uses whatever value is current.
        mPresenter.backEnabled = true
        mPresenter.handleBack()
    }

    private fun onSaveClick(view: View) {
        mPresenter.openComments()
    }

    /**
     * When the presenter's product is in the cart, this marks productStateUpdate so that
     * onCutTypeSelected only stages the cut. The picker preselects the cut that was bound.
     */
    private fun onCutImageClick(product: Product, selectedCut: String, view: View) {
        if ((mPresenter.product?.offer?.addedToCart ?: 0) > 0) {
            product.productStateUpdate = true
        }
        listener?.showCutSelection(
            CutSelectionComponent.CutItem.toCutItems(product.cuts),
            selectedCut,
            this
        )
    }

    private fun openImageZoom(imagesList: List<String>, clickedPosition: Int) {
        val intent = Intent(requireContext(), ZoomableImageActivity::class.java)
        // Sends the URL list and the starting index as extras under these two keys.
        intent.putStringArrayListExtra("IMAGES_TO_SHOW", ArrayList(imagesList))
        intent.putExtra("IMAGE_POSITION_CLICKED", clickedPosition)
        startActivity(intent)
    }

    /**
     * Stores and redraws the returned product, logs the message, with an empty string for null,
     * and shows the finder error.
     */
    fun onProductError(product: Product, message: String?) {
        mPresenter.product = product
        refreshProductView()
        logFragmentMessage(message ?: "")
        showFailure(FailureType.FINDER_ERROR)
    }

    /**
     * Stores and redraws the product, then asks the listener to refresh the cart counter.
     */
    fun onProductLoaded(product: Product) {
        mPresenter.product = product
        refreshProductView()
        listener?.updateCartCounter()
    }

    /**
     * Same steps as onProductLoaded: store, redraw, refresh the counter.
     */
    fun onProductUpdated(product: Product) {
        mPresenter.product = product
        refreshProductView()
        listener?.updateCartCounter()
    }

    /**
     * Same steps as onProductLoaded: store, redraw, refresh the counter.
     */
    fun onProductReloaded(product: Product) {
        mPresenter.product = product
        refreshProductView()
        listener?.updateCartCounter()
    }

    /**
     * Stores and redraws the product, then shows the given failure type without touching the
     * counter.
     */
    fun onProductFailure(product: Product, failureType: FailureType) {
        mPresenter.product = product
        refreshProductView()
        showFailure(failureType)
    }

    /**
     * Removes one pack. For example, a pack of 4 sends -4, and a missing pack unit sends -1. The
     * event then tracks relatedProduct.
     */
    override fun onRemoveFromCart() {
        mPresenter.product?.let { product ->
            binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            mPresenter.updateOfferQuantity(
                product,
                -(product.sellPackUnit ?: 1),
                product.typeOfCut ?: ""
            )
            mPresenter.trackProductView(
                mPresenter.relatedProduct?.id,
                mPresenter.relatedProduct?.type ?: "food",
                EcommerceEvent.REMOVE_TO_CART
            )
        }
    }

    /**
     * Passes the quantity unchanged with the current cut. The button stays on LOADER until the
     * next redraw, where applyOfferAlerts resets it.
     */
    override fun onQuantityChanged(quantity: Int) {
        mPresenter.product?.let { product ->
            binding.bottomDetails.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            mPresenter.updateCartQuantity(
                product,
                quantity,
                product.typeOfCut ?: ""
            )
        }
    }

}
