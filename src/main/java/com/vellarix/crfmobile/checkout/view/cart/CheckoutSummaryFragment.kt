/*
 * Runs the cart summary screen as the view of CartCheckoutPresenter. onCreateView attaches the
 * fragment to the presenter and wires the click handlers, and onResume asks the presenter for the
 * cart, the checkout info and the sponsored products. The presenter answers through the show*
 * callbacks, which fill the bound views and rebuild the list adapters. Product actions from those
 * adapters go back to the presenter, and navigation goes to the host activity. Several fields
 * carry state between calls: emptyState, switched by showCartContent and showUserCase, is read by
 * the keyboard listener; the shipping costs come from showWeightCosts; and the first
 * recommendation list is kept for the cut sheet.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckoutSummaryBinding2
import app.checkout.ui.CheckoutCategoryAdapter
import app.checkout3.CartCheckoutPresenter
import app.checkout4.CheckoutSummaryBaseFragment
import app.checkout4.ClearConfirmationSheet
import app.checkout4.CutSelectionSheet
import app.checkout4.RecommendedProductSheet
import app.checkout4.calculateBottomPadding4
import app.checkout4.calculateBottomPadding5
import app.checkout4.composableLambda
import app.checkout4.VariableWeightDialog
import app.coupon2.setGone
import app.coupon2.setVisibleIf
import app.coupon2.show
import app.ui.adapters.ProductAdapter
import app.ui.adapters.ProductItemViewHolder
import analytics2.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.ecommerce.model.ProductModelView
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.AllowSubstitutions
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.checkout.CartTimeSlot
import com.vellarix.crfmobile.model.checkout.CartType
import com.vellarix.crfmobile.model.checkout.CheckoutCategory
import com.vellarix.crfmobile.model.checkout.CouponAccumulatedCheckout
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.RecommendedProduct
import welnorel.CouponSelectionListener

/**
 * The host must be a CheckoutSummaryActivity. onCreateView, showAmount, showAddress and
 * showLoading4 cast to it without a check, so another host type would throw.
 */
class CheckoutSummaryFragment :
    CheckoutSummaryBaseFragment(),
    CartCheckoutPresenter.CartCheckoutView,
    CouponSelectionListener {

    // #region Properties

    private var emptyState: Boolean = false
    /**
     * Mirrors whether the details sheet is expanded. The sheet callback sets it from the new
     * state, toggleBottomSheet flips it, and updateDetailsToggle reads it to pick the arrow
     * animation and label.
     */
    private var detailsExpanded: Boolean = false
    /**
     * The footer's bottom padding from the layout, captured before any insets are applied. The
     * insets listener always starts from this value, so repeated inset passes do not add up.
     */
    private var bottomPadding: Int = 0
    /**
     * The scroll content's bottom padding from the layout, captured for the same reason.
     * updateScrollPadding combines it with the footer's current height.
     */
    private var scrollBottomPadding: Int = 0
    /**
     * A new binding is inflated on every onCreateView. The callbacks that run later use whichever
     * binding is current.
     */
    lateinit var binding: CheckoutSummaryBinding2
    /**
     * Assigned in setupBottomSheet, which is reached only through showCategories.
     * toggleBottomSheet and showUserCase read it, so calling them before the first showCategories
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * This is public and lateinit, so it must be assigned before onCreateView runs. That method
     * calls setCartType, attachView and setRefreshPending on it.
     */
    lateinit var presenter: CartCheckoutPresenter
    /**
     * The divider decoration must be added only once per view. Otherwise every showCategories
     * call would stack another divider.
     */
    private var decorationPending: Boolean = true
    /**
     * Only replaced while it is still empty, so the first non-empty list from showRecommendations
     * is kept. showCutDialog updates the cuts in this list and shows it again.
     */
    private var recommendedProducts: List<RecommendedProduct> = emptyList()
    private var costs: String = ""
    /**
     * Runs the delayed sponsored-impression posts on the main thread. reportSponsoredImpressions
     * and onDestroyView both clear it.
     */
    private val impressionHandler = Handler(Looper.getMainLooper())
    /**
     * Treats a visible-frame loss above 15% of the root height as the keyboard being open and
     * hides the footer meanwhile. For example, on a 2000 px root that means more than 300 px. The
     * footer is left alone while the empty state is shown. Kept in a field so the same instance
     * added in onStart can be removed in onStop.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // This listener is only registered between onStart and onStop, so the view exists whenever
        // it runs.
        val root = requireView()
        val r = Rect()
        root.getWindowVisibleDisplayFrame(r)
        val screenHeight = root.rootView.height
        // The comparison is strict. On a 2000 px root with a visible frame ending at 1700, the
        // loss is 300, which is not above 300, so the footer stays shown.
        val keypadHeight = screenHeight - r.bottom
        if (!emptyState) {
            if (keypadHeight > screenHeight * 0.15) {
                binding.nextContainer.container.setGone()
            } else {
                binding.nextContainer.container.show()
            }
        }
    }

    // #endregion

    // #region UI Components

    /**
     * Initializes the Compose view for displaying content.
     */
    private fun initComposeView() = binding.composeView.apply {
        // The composition is disposed when the view's lifecycle owner is destroyed, so it is tied
        // to the fragment's view and not to the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(composableLambda)
    }

    private fun updateScrollPadding() {
        // The target depends on the footer's current height, so this has to run again each time
        // the footer is laid out. onViewCreated arranges that.
        val targetPadding = calculateBottomPadding5(
            scrollBottomPadding,
            binding.nextContainer.container.height
        )
        binding.summary.scrollContent.updatePadding(bottom = targetPadding)
    }

    // #endregion

    // #region UI Setup

    /**
     * Binds click listeners for various UI elements.
     */
    private fun bindClickListeners() = with(binding) {
        summary.cardCartChanges.setOnClickListener {
            presenter.showCartChanges()
        }
        // Each product the presenter returns is turned into a ProductModelView with 1 as its third
        // argument, whatever its cart quantity. Nothing happens if the host is not a
        // CheckoutSummaryActivity.
        summary.textSaveList.setOnClickListener {
            (activity as? CheckoutSummaryActivity)?.saveProductsToList(
                products = presenter.getProducts2().map { ProductModelView(it.id, it.skuId, 1) }
            )
        }
        // The cart is reset only from the confirmation sheet's callback, not on this click.
        summary.textDeleteCart.setOnClickListener {
            ClearConfirmationSheet {
                presenter.resetCheckoutCategories()
            }.show(
                childFragmentManager,
                ""
            )
        }
        // Opens the same dialog as showVariableWeightDialog, but with the "replace" message type
        // and no shipping costs.
        summary.textReplaceButton.setOnClickListener {
            VariableWeightDialog(
                messageType = "replace"
            ).show(
                childFragmentManager,
                ""
            )
        }
        // Continuing only asks the presenter to check the session. This handler does not navigate.
        nextContainer.buttonShipping.setOnClickListener {
            presenter.checkSession()
        }
        // Both the phone text and the help text open the dialer.
        summary.textPhone.setOnClickListener {
            callSupport()
        }
        summary.textDoubt.setOnClickListener {
            callSupport()
        }
        // The four list and order buttons lead to two destinations. showUserCase decides which of
        // them are visible.
        summary.buttonStart.setOnClickListener {
            (requireActivity() as? CheckoutSummaryActivity)?.goShopping()
        }
        summary.buttonOrders.setOnClickListener {
            (requireActivity() as? CheckoutSummaryActivity)?.openOrders()
        }
        summary.buttonLists.setOnClickListener {
            (requireActivity() as? CheckoutSummaryActivity)?.openLists()
        }
        summary.buttonMyOrdersList.setOnClickListener {
            (requireActivity() as? CheckoutSummaryActivity)?.openOrders()
        }
        summary.buttonMyProductsList.setOnClickListener {
            (requireActivity() as? CheckoutSummaryActivity)?.openLists()
        }
        // Changing the address goes through the same path as showLoginRequired, into address
        // selection.
        summary.textUpdateAddress.setOnClickListener {
            showLoginRequired()
        }
    }

    // #endregion

    // #region Adapters Creation

    /**
     * Creates an adapter for sponsored advertisements.
     */
    private fun createSponsoredAdapter(advertisements: List<ProductItem>) =
        SponsoredAdapter(
            advertisements,
            onAdClick = { },
            onAdAddToCart = { product, rate ->
                val quantity = product.sellPackUnit ?: 1
                if (product.cuts != null && product.cuts?.isNotEmpty() == true && product.addedToCart <= 0 && product.typeOfCut.length <= 0) {
                    // The cut sheet opens only when the product has cuts, is not yet in the cart
                    // and has no cut chosen. For example, a product with cuts, addedToCart 0 and
                    // an empty typeOfCut opens the sheet. If a cut is already set, the product is
                    // added straight away. The step is the pack unit, or 1 when it is null.
                    showQuantityDialog(product, rate, true, quantity)
                } else {
                    // Adds the pack quantity together with the cut already on the product.
                    presenter.addProductWithCut(product, quantity, product.typeOfCut)
                }
            },
            onAdAddLessItem = { product ->
                val quantity = product.sellPackUnit ?: 1
                presenter.updateProductQuantity(product, -quantity, product.typeOfCut)
            },
            onAdAddMoreItem = { product, rate ->
                presenter.updateCartQuantity(product, rate, product.typeOfCut)
            },
            onDeleteItem = { product ->
                product.productStateUpdate = false
                presenter.updateCartQuantity(product, product.addedToCart, product.typeOfCutToUpdate)
            },
            onAdChangeQuantity = { product, rate ->
                if (product.addedToCart == 0) {
                    // A product not yet in the cart takes the first-time sheet path with a step of
                    // 1, so choosing a cut adds it.
                    showQuantityDialog(product, rate, true, 1)
                } else {
                    // A product already in the cart takes the update path. The step of 0 is not
                    // used there.
                    showQuantityDialog(product, rate, false, 0)
                }
            },
            onAdAddToCartSuccess = { }
        )

    /**
     * Creates an adapter for checkout categories.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createCategoryAdapter(categories: List<CheckoutCategory>) =
        CategoryAdapter(
            categories,
            onProductClick = { },
            onProductAddPlusTwo = { parentCategory, product ->
                presenter.addProductToCheckout(parentCategory, product)
            },
            onProductAddToCart = { parentCategory, product ->
                presenter.addProductToCart(parentCategory, product)
            },
            onProductAddLessItem = { parentCategory, product ->
                presenter.addProductToCategory(parentCategory, product)
            },
            onProductAddMoreItem = { parentCategory, product ->
                presenter.setProductQuantity(parentCategory, product)
            },
            onProductDeleteItem = { parentCategory, product ->
                presenter.removeProductFromCategory(parentCategory, product)
            },
            onAdAddCategoryOtherProducts = { showVariableWeightDialog() }
        )

    /**
     * Shipping costs arrive earlier through showWeightCosts. If they have not arrived yet, an
     * empty string is passed.
     */
    private fun showVariableWeightDialog() {
        // costs holds whatever the last showWeightCosts delivered, or is still empty.
        val dialog = VariableWeightDialog("variableWeight", costs)
        dialog.show(childFragmentManager, "")

    }

    /**
     * Creates an adapter for showing savings.
     */
    private fun createSavingsAdapter(savings: List<CouponAccumulatedCheckout>) =
        SavingsAdapter(savings)

    /**
     * Creates an adapter for recommended products.
     */
    private fun createRecommendedAdapter(recommendedProducts: List<RecommendedProduct>) =
        RecommendedAdapter(
            recommendedProducts,
            { },
            { product ->
                if (product.cuts != null && product.cuts?.isNotEmpty() == true) {
                    // Products with cuts need a cut chosen in the sheet first. The others are
                    // added directly.
                    showCutDialog(product)
                } else {
                    presenter.addRecommendedProduct(product)
                }
            },
            { product ->
                showCutDialog(product)
            }
        )

    // #endregion

    // #region Dialogs and Actions

    /**
     * Shows the cut options dialog for a sponsored product.
     */
    private fun showQuantityDialog(product: ProductItem, quantity: Int, isFirstTime: Boolean, step: Int, ) {
        // First-time path: the product comes back from the sheet with its cut chosen and is added
        // in step units with that cut.
        val dialog = if (isFirstTime) {
            CutSelectionSheet(
                product,
                ) {
                presenter.addProductWithCut(it, step,  it.typeOfCut)
            }
        }  else {
            // Update path: no presenter call is made here. The chosen cut is copied to
            // typeOfCutToUpdate, which the sponsored adapter's delete handler later sends to
            // updateCartQuantity, and only the visible row is rebound.
            CutSelectionSheet(
                product,
               ) {
                if (it.addedToCart > 0){
                    it.productStateUpdate = true
                }
                it.typeOfCutToUpdate = it.typeOfCut
                // Rebinds the row in place, which requires the product to be on screen at that
                // moment.
                showProductUpdate(it)
            }
        }
        dialog.show(childFragmentManager, "")
    }

    private fun showCutDialog(product: RecommendedProduct) {
        val cutOptionsConfirmationDialog = RecommendedProductSheet(
            product,
        ) {
            // Entries in the stored list with the same id get the typeOfCut of the product the
            // sheet was opened with, and only when their cut differs from it.
            presenter.addRecommendedProduct(it)
            recommendedProducts.forEach { recommendedProduct ->
                if (recommendedProduct.id == product.id && recommendedProduct.typeOfCut != product.typeOfCut) {
                    recommendedProduct.typeOfCut = product.typeOfCut
                }
            }
            // Both grids are rebuilt from the stored list. Because that list is not empty,
            // showRecommendations keeps it as it is.
            showRecommendations(recommendedProducts)
        }
        cutOptionsConfirmationDialog.show(childFragmentManager, "")
    }


    /**
     * Initiates a call to support.
     */
    private fun callSupport() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        val phoneNumber = getString(R.string.checkout_summary_support_number)
        dialIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(dialIntent)
    }

    // #endregion

    // #region Fragment Lifecycle

    /**
     * Called to create the view for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent. onCreateView returns its root.
        binding = CheckoutSummaryBinding2.inflate(layoutInflater)
        // A fresh RecyclerView has no decorations, so the divider must be added again on the next
        // showCategories.
        decorationPending = true
        // The paddings are read right after inflation, before the insets listener changes the
        // footer's padding.
        bottomPadding = binding.nextContainer.container.paddingBottom
        scrollBottomPadding = binding.summary.scrollContent.paddingBottom
        if (activity != null) {
            // An unchecked cast. When there is an activity, it must be a CheckoutSummaryActivity.
            val delegate = (activity as CheckoutSummaryActivity)
            delegate.setSummaryFragment(this)
            presenter.setCartType(delegate.getCartType())
            // In DRIVE mode the shipping-cost and delivery rows are hidden for the whole life of
            // this view.
            if (delegate.getDeliveryMode() == CheckoutSummaryActivity.DeliveryMode.DRIVE) {
                binding.summary.tvshippingCosts.setGone()

                binding.summary.tvDelivery.setGone()
            }
        }
        // The fragment is attached to the presenter before the click handlers are bound, because
        // every handler can call the presenter.
        presenter.attachView(this)
        bindClickListeners()
        presenter.setRefreshPending(true)
        initComposeView()
        // Back finishes the whole activity instead of popping the navigation stack. The callback
        // is tied to the view's lifecycle, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            activity?.finish()
        }
        return binding.root
    }

    /**
     * Adding here and removing in onStop uses the same field instance, so listeners never pile up
     * across start and stop cycles.
     */
    override fun onStart() {
        super.onStart()
        requireView().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        super.onStop()
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Called when the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        // These three requests run on every resume, including a return from another screen. Their
        // results arrive later through the show* callbacks.
        presenter.refreshCart()
        presenter.fetchCheckoutInfo()
        presenter.loadSponsoredProducts()

    }

    /**
     * Called when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The footer's bottom padding is recomputed from the captured original padding and the
        // navigation bar inset. The insets are returned as they are, so other views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.nextContainer.container.updatePadding(
                bottom = calculateBottomPadding4(
                    bottomPadding,
                    navigationInsets.bottom
                )
            )
            insets
        }
        // Asks for an immediate inset pass so the padding is right before the first change.
        ViewCompat.requestApplyInsets(view)
        // This permanent listener keeps the scroll padding in step with every change to the
        // footer's layout.
        binding.nextContainer.container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateScrollPadding()
        }
        // If the footer already has a settled layout, the padding is applied now. Otherwise a
        // one-shot listener waits for the first layout and then removes itself.
        if (binding.nextContainer.container.isLaidOut && !binding.nextContainer.container.isLayoutRequested) {
            updateScrollPadding()
        } else {
            binding.nextContainer.container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    layoutView: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    layoutView.removeOnLayoutChangeListener(this)
                    updateScrollPadding()
                }
            })
        }
    }

    override fun onDestroyView() {
        // Cancels any impression posts still pending, so none of them run after the view is gone.
        impressionHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // #endregion

    // #region Presenter Callbacks

    override fun showLimitExceeded(product: ProductItem) {
        // Assumes the categories list already holds a CheckoutCategoryAdapter from showCategories.
        // The product is marked first, and then every row is rebound.
        val adapter = binding.summary.recyclerCategoriesFood.adapter as CheckoutCategoryAdapter<*>
        adapter.markLimitExceeded(product)
        (binding.summary.recyclerCategoriesFood.adapter as CheckoutCategoryAdapter<*>).notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun showCategories(categories: List<CheckoutCategory>, productsCount: String) {
        // The count can arrive as the text "null", which is shown as 0.
        binding.summary.textFood.text = resources.getString(
            R.string.checkout_summary_food_title,
            if (productsCount == "null") "0" else productsCount
        )

        // Each call installs a new layout manager and a new adapter, so the whole list is rebuilt
        // instead of updated.
        binding.summary.recyclerCategoriesFood.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.summary.recyclerCategoriesFood.adapter = createCategoryAdapter(categories)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // The fragment must be attached here. A null context makes the !! throw.
        dividerItemDecoration.setDrawable(
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.divider_checkout_layer)
            }!!
        )
        if (decorationPending) {
            decorationPending = false
            binding.summary.recyclerCategoriesFood.addItemDecoration(dividerItemDecoration)
        }
        // This also initializes bottomSheetBehavior, which toggleBottomSheet needs as well.
        setupBottomSheet()
        binding.bottomSheet.detailView.setOnClickListener {
            toggleBottomSheet()
        }
        // The layout request is posted, so the summary is measured again after the changes of the
        // current pass.
        scheduleLayoutRefresh()
    }

    /**
     * Sets up the bottom sheet for the UI.
     */
    private fun setupBottomSheet() {
        // Must run before showUserCase, which sets the state through this lateinit field.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.container)
        // The sheet is collapsed again on every showCategories call.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet also updates the flag and the arrow, not only the toggle.
                detailsExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                updateDetailsToggle()
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        })
    }

    /**
     * Sends the view-cart analytics event for the cart.
     */

    override fun showCartSummary(cart: GetCartCheckoutResponse) {
        // Nothing is sent when the fragment has no activity. The value sent is the cart value
        // minus the coupon redemption, with a missing field counted as 0.0. For example, a value
        // of 50 and a redemption of 5 send 45. A missing cart id is sent as "not set".
        activity?.let { activity ->
            val fallbackDouble = 0.0
            AnalyticsTracker.sendViewCartEvent(
                value = (cart.analytics?.value?.toDouble() ?: fallbackDouble) - (cart.analytics?.couponRedemption?.toDouble() ?: fallbackDouble),
                coupon = cart.analytics?.coupon ?: "",
                cCartId = cart.analytics?.cCartId ?: "not set",
                userStatus = if (cart.loginStatus == "logged") "checkout_registered_user" else "checkout_anonymous_user",
                checkoutBu = cart.analytics?.checkoutBu ?: "",
                couponRedemption = cart.analytics?.couponRedemption?.toDouble() ?: fallbackDouble,
                products = ArrayList((getActivity() as? CheckoutSummaryActivity)?.getAnalyticsProducts(cart) ?: emptyList()),
                option = cart.analytics?.option ?: "",
                activity = activity
            )
        }
    }
    /**
     * The arrow and label are updated from the flag before it is flipped. The new state is chosen
     * from the old flag: when collapsed (false), it asks for expanded.
     */
    private fun toggleBottomSheet() {
        updateDetailsToggle()
        val newState = if (!detailsExpanded)
            BottomSheetBehavior.STATE_EXPANDED else
                BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.state = newState
        detailsExpanded = !detailsExpanded
    }

    private fun updateDetailsToggle() {

        // Both animations are loaded on every call. With fillAfter, the arrow stays at the end
        // rotation.
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
        val rotateAnimation360 = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)

        rotateAnimation.fillAfter = true
        rotateAnimation360.fillAfter = true

        if (detailsExpanded) {
            binding.bottomSheet.arrowImage.startAnimation(rotateAnimation)
            binding.bottomSheet.detailText.text = getString(R.string.checkout_summary_close_details)
        } else {
            binding.bottomSheet.arrowImage.startAnimation(rotateAnimation360)
            binding.bottomSheet.detailText.text = getString(R.string.checkout_summary_see_details)
        }
    }

    /**
     * Shows the available savings from applied coupons.
     */
    override fun showCouponSavings(savings: List<CouponAccumulatedCheckout>) {
        // The subscription card and the savings list are both refreshed from the same list.
        updateSubscriptionCard(savings)
        val adapter = createSavingsAdapter(savings)
        binding.summary.recyclerSavingCoupon.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.summary.recyclerSavingCoupon.adapter = adapter
    }

    /**
     * Shows the total amount for the cart.
     *
     * @param totalAmount The total amount to display.
     */
    override fun showTotal(totalAmount: String) {
        // updateTotal is public and takes null, which leaves the total text empty.
        updateTotal(totalAmount)
    }

    fun updateTotal(newTotalAmount: String?) {
        binding.nextContainer.textTotalPrice.text = newTotalAmount
    }

    override fun showRecommendations(recommendedProducts: List<RecommendedProduct>) {
        // Shows at most six products. For example, nine products show six, and four show four.
        // Both grids get the same sublist.
        val limit = if (recommendedProducts.size < 6) recommendedProducts.size else 6
        // Later calls show their own list but keep the stored one, which showCutDialog still uses.
        if (this.recommendedProducts.isEmpty()) {
            this.recommendedProducts = recommendedProducts
        }
        binding.summary.textNotForget.show()
        // Both grids use two columns.
        binding.summary.recyclerNotForget.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.summary.recyclerNotForget.adapter = createRecommendedAdapter(recommendedProducts.subList(0, limit))

        binding.summary.recyclerNotForget.show()

        binding.summary.recyclerRecommendedProducts.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.summary.recyclerRecommendedProducts.adapter = createRecommendedAdapter(recommendedProducts.subList(0, limit))
    }

    override fun showAllowSubstitutions(allowSubstitutions: AllowSubstitutions?) {
        // The row is hidden unless available is true. Both false and null hide it.
        if (allowSubstitutions == null || allowSubstitutions.available != true) {
            binding.summary.viewReplace.setGone()
            return
        }
        binding.summary.viewReplace.show()
        // A null selection shows as unchecked. The click handler sends the checkbox's new state to
        // the presenter.
        binding.summary.checkboxReplace.isChecked = allowSubstitutions.selected ?: false
        binding.summary.checkboxReplace.setOnClickListener {
            presenter.setAllowSubstitutions(binding.summary.checkboxReplace.isChecked)
        }
    }

    /**
     * Shows the cart content and hides the empty view.
     */
    override fun showCartContent() {
        // With emptyState false, the keyboard listener may hide and show the footer again.
        emptyState = false
        binding.summary.viewCheckout.show()
        binding.summary.viewEmpty.setGone()
        binding.bottomSheet.container.show()
        binding.nextContainer.container.show()
    }

    override fun showAmount(amount: Double) {
        // Continuing is blocked only in DRIVE mode when the amount is below 30. For example, 29.99
        // in DRIVE disables the button and shows the alert, 30 enables it, and HOME mode always
        // enables it.
        val enableProgress = !((activity as CheckoutSummaryActivity).getDeliveryMode() == CheckoutSummaryActivity.DeliveryMode.DRIVE && amount < 30)
        binding.nextContainer.buttonShipping.isEnabled = enableProgress
        binding.nextContainer.cardAlert.setVisibleIf(!enableProgress)
    }

    override fun showProductCount(amount: String) {
        // Uses the same "null" to 0 handling as showCategories.
        binding.summary.textTitleCart.text = getString(
            R.string.checkout_summary_title,
            if (amount == "null") "0" else amount
        )
    }


    /**
     * Passes the cart to the activity.
     *
     * @param cart The cart to display.
     */
    override fun showCart(cart: GetCartCheckoutResponse) {
        (requireActivity() as? CheckoutSummaryActivity)?.let { activity ->
            activity.updateCart(cart)
            // The activity's current delivery mode is passed back to it after the cart is updated.
            activity.updateDeliveryMode(activity.getDeliveryMode())
        }
    }

    override fun showChangesAlert() {
        // This only shows the card. No path in this code hides it again.
        binding.summary.cardCartChanges.show()
    }

    /**
     * Shows the totals of the cart.
     *
     * @param cartType The type of cart information.
     * @param coupon The coupon information, if any.
     */

    override fun showCartCoupon(cartType: CartType?, coupon: CouponCheckout?) {
        // With no cart type, the whole totals block is hidden and the coupon is ignored.
        if (cartType != null) {
            binding.summary.viewData.show()
            binding.summary.tvSupermarket.text = resources.getString(
                R.string.checkout_summary_food_title,
                cartType.numProducts.toString()
            )
            binding.summary.tvSupermarketInfo.text = cartType.amountWithoutDiscounts
            // For example, "0,00" has no non-zero digit and stays as it is, while "3,50" becomes
            // "-3,50".
            val discountAmountSumText = cartType.couponsDiscountsSum
            // A missing sum, or one without any non-zero digit, is shown as it is. Any other value
            // gets a leading minus.
            if (discountAmountSumText == null || discountAmountSumText.none { it in '1'..'9' }) {
                binding.summary.tvDiscounts.text = discountAmountSumText
            } else {
                binding.summary.tvDiscounts.text = "-$discountAmountSumText"
            }
            binding.summary.tvDelivery.text = cartType.shippingAmount
            // Hidden when the host is not a CheckoutSummaryActivity.
            updateComplementaryOrderVisibility((requireActivity() as? CheckoutSummaryActivity)?.isComplementaryOrder() ?: false)

            if (coupon != null) {
                binding.summary.vChequeAhorro.show()
                binding.summary.tvChequeAhorroName.text = coupon.text
                // With an empty discount, the text is not set, so whatever the view held before
                // stays.
                if (!coupon.discount.isNullOrEmpty()) {
                    binding.summary.tvChequeAhorroQuantity.text = "- ${coupon.discount}"
                }
                // The discount amount is visible only while the coupon is selected.
                if (coupon.selected) binding.summary.tvChequeAhorroQuantity.show() else binding.summary.tvChequeAhorroQuantity.setGone()
                binding.summary.checkboxCoupon.isChecked = coupon.selected
                // The click sends the checkbox's new state through onCouponSelected to
                // presenter.toggleCoupon.
                binding.summary.checkboxCoupon.setOnClickListener {
                    onCouponSelected(coupon, binding.summary.checkboxCoupon.isChecked)
                }
            } else {
                binding.summary.vChequeAhorro.setGone()
            }
            binding.summary.tvTotal.text = cartType.amount
            // This button and the sheet's detail view both toggle the same sheet.
            binding.summary.lyViewDataButton.setOnClickListener {
                toggleBottomSheet()
            }

        } else {
            binding.summary.viewData.setGone()
        }
    }

    /**
     * Prepares the activity and navigates to the next checkout screen.
     */
    override fun showLoading4() {
        (activity as CheckoutSummaryActivity).prepareNextStep()
        // The activity is prepared before the navigation to shipping.
        findNavController().navigate(CheckoutSummaryDirections.actionToShipping())
    }

    /**
     * Shows the time slot for delivery or pickup.
     *
     * @param entrega The cart time slot info.
     */
    override fun showTimeSlot(entrega: CartTimeSlot?) {
        binding.summary.textDelivery.text = entrega?.description
        // The first-available info needs the activity to confirm the order is not complementary. A
        // host of another type gives null, which is not false, so the info is hidden.
        if (entrega?.firstAvailable == true && (requireActivity() as? CheckoutSummaryActivity)?.isComplementaryOrder() == false) {
            binding.summary.textDeliveryInfo.show()
        } else {
            binding.summary.textDeliveryInfo.setGone()
        }
    }

    /**
     * Displays the address information for the current order.
     *
     * @param address The address information to display.
     */
    override fun showAddress(address: AddressInfoCheckout) {
        // An unchecked cast: the host must be a CheckoutSummaryActivity.
        if ((activity as CheckoutSummaryActivity).getDeliveryMode() == CheckoutSummaryActivity.DeliveryMode.HOME) {
            val number = address.streetNumber
            val streetType = address.streetType
            val streetName = address.streetName
            // A null, empty or literal "null" number becomes blank. An integer drops its leading
            // zeros; any other value is shown as it is.
            val numberFinal = if (number.isNullOrEmpty() || number == "null") "" else number.toIntOrNull() ?: number
            val postalCode = address.postalCode
            val city = address.city
            val province = address.province
            // Null parts are printed as the text "null" by the string templates. A number of "007"
            // appears as 7, and "12B" appears unchanged.
            val shippingAddress = "$streetType $streetName $numberFinal,  $postalCode, $city, $province"
            binding.summary.textAddress.text = shippingAddress
            binding.summary.textTitleDelivery.text = getString(R.string.checkout_summary_home_delivery)
        } else {
            // A null store name is shown as the text "null".
            binding.summary.textAddress.text = address.storeName.toString()
            binding.summary.textTitleDelivery.text = getString(R.string.checkout_summary_drive_delivery)
        }
    }

    /**
     * Displays the list of sponsored products.
     *
     * @param products The list of sponsored products.
     */
    override fun showSponsoredProducts(products: List<ProductItem>) {
        binding.summary.textSponsoredProducts.show()
        binding.summary.recyclerSponsoredProducts.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.summary.recyclerSponsoredProducts.adapter = createSponsoredAdapter(products)
        binding.summary.recyclerSponsoredProducts.show()
        // Impressions are scheduled for the new list, and this cancels the schedule of any earlier
        // list.
        reportSponsoredImpressions(products)
    }

    override fun showProductUpdate(it: ProductItem) {
        // Unchecked cast. The product must be bound to a row that is currently on screen.
        // Otherwise no view holder is found and the cast to ProductItemViewHolder throws.
        val adapter: ProductAdapter<ProductItem> = binding.summary.recyclerSponsoredProducts.adapter as ProductAdapter<ProductItem>
        val position =  adapter.indexOfProduct(it)
        val viewHolder = binding.summary.recyclerSponsoredProducts.findViewHolderForAdapterPosition(position) as ProductItemViewHolder
        viewHolder.bindProduct(it)
    }

    /**
     * Opens the address selection step coming from the cart.
     */
    override fun showLoginRequired() {
        (activity as? CheckoutSummaryActivity)?.setEntryPoint(CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_CART)
        (activity as? CheckoutSummaryActivity)?.setSelectionScreen(CheckoutSummaryActivity.SelectionScreen.ADDRESS_SELECTION)
        // The entry point and the selection screen are set on the activity before navigating, so
        // the next step can read them.
        findNavController().navigate(CheckoutSummaryDirections.actionToShippingDeliveryType())
    }

    override fun showUserCase(userCases: CartCheckoutPresenter.CartUserCase) {
        // With emptyState true, the keyboard listener leaves the footer hidden until
        // showCartContent runs.
        emptyState = true
        binding.summary.viewCheckout.setGone()
        binding.summary.viewEmpty.show()
        binding.bottomSheet.container.setGone()
        binding.nextContainer.container.setGone()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The two combined list buttons appear only when the user has both orders and lists. In
        // every other case at most one single button is shown.
        when (userCases) {
            CartCheckoutPresenter.CartUserCase.WITHOUT_LISTS_AND_ORDERS -> {
                binding.summary.buttonLists.setGone()
                binding.summary.buttonOrders.setGone()
                binding.summary.buttonMyOrdersList.setGone()
                binding.summary.buttonMyProductsList.setGone()
            }
            CartCheckoutPresenter.CartUserCase.HAS_ORDERS -> {
                binding.summary.buttonLists.setGone()
                binding.summary.buttonOrders.show()
                binding.summary.buttonMyOrdersList.setGone()
                binding.summary.buttonMyProductsList.setGone()
            }
            CartCheckoutPresenter.CartUserCase.HAS_LISTS -> {
                binding.summary.buttonLists.show()
                binding.summary.buttonOrders.setGone()
                binding.summary.buttonMyOrdersList.setGone()
                binding.summary.buttonMyProductsList.setGone()
            }
            CartCheckoutPresenter.CartUserCase.HAS_ORDERS_AND_LISTS -> {
                binding.summary.buttonMyOrdersList.show()
                binding.summary.buttonMyProductsList.show()
                binding.summary.buttonLists.setGone()
                binding.summary.buttonOrders.setGone()
            }
        }
    }

    override fun showWeightCosts(costs: String) {
        // Only stored. It is read when the variable-weight dialog opens.
        this.costs = costs
    }

    override fun showCartChangesSummary(cartChanges: CartChanges) {
        // Passes the changes to the destination as a navigation argument.
        findNavController().navigate(CheckoutSummaryDirections.actionToCartChanges(cartChanges))
    }


    // #endregion

    // #region Coupon Selection Listener

    /**
     * Callback invoked when a coupon is selected or deselected.
     *
     * @param coupon The selected coupon.
     * @param isSelected Indicates whether the coupon is selected.
     */
    override fun onCouponSelected(coupon: CouponCheckout, isSelected: Boolean) {
        presenter.toggleCoupon(coupon, isSelected)
    }

    // #endregion

    private fun updateSubscriptionCard(savings: List<CouponAccumulatedCheckout>) {
        // The card is shown when any saving has the type "subscription".
        val types = savings.map { it.type }

        if (types.contains("subscription")) {
            binding.summary.cardCarrefourPass.show()
        } else {
            binding.summary.cardCarrefourPass.setGone()
        }
    }

    private fun updateComplementaryOrderVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            binding.summary.textComplementaryOrder.show()
        } else {
            binding.summary.textComplementaryOrder.setGone()
        }
    }

    private fun reportSponsoredImpressions(products: List<ProductItem>) {
        // Pending posts from an earlier list are dropped, so only the newest list is reported.
        impressionHandler.removeCallbacksAndMessages(null)
        for (index in products.indices) {
            val product = products[index]
            // Impressions are staggered 2 s apart. For example, item 0 fires at 2 s and item 2 at
            // 6 s. Items without an ad id are skipped. Pending posts are cancelled when the view
            // goes away or a new list is shown.
            val delayMillis = (index + 1) * 2000L

            impressionHandler.postDelayed({
                product.citrusAdId?.let {
                    // The ad id is read when the post runs. A product without one sends nothing.
                    presenter.trackCitrusAd(it)
                }
            }, delayMillis)
        }
    }

    private fun scheduleLayoutRefresh() {
        // Posting defers the layout request until the current message has finished.
        binding.summary.root.post {
            binding.summary.root.requestLayout()
        }
    }
}
