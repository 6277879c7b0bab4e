/*
 * Drives the shipping step of checkout. On view creation it attaches itself to the presenter, asks
 * for the cart and wires the clicks, then acts as the presenter's view, writing the address, time
 * slot, bill data, total and product strip into the layout. When the cart summary arrives, it
 * stores the cart in the hosting CheckoutSummaryActivity, rebuilds the screen from that cart and
 * its delivery mode, sends a begin-checkout analytics event and asks the presenter to proceed to
 * payment. The activity is shared state: callbacks read its cart, delivery mode and complementary
 * flag and write the chosen address and time slot back. Three callbacks set the continue button's
 * enabled state, so the last one to run decides it.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckoutShippingBinding
import app.checkout.shipping.CheckoutComposables
import app.checkout.shipping.ShippingFragmentBase
import app.checkout.ui.ProductAdapterBase
import app.checkout.ui.SpacingItemDecoration
import app.coupon2.setGone
import app.coupon2.show
import analytics2.AnalyticsTracker
import checkout.presenter.CheckoutSummaryPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.toAddressInfoCheckout

class CheckoutShippingFragment : ShippingFragmentBase(), CheckoutSummaryPresenter.CheckoutSummaryView {

    /**
     * Set in onCreateView, and every view update goes through it, so a presenter callback before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CheckoutShippingBinding

    /**
     * Must already be assigned when onCreateView runs, because attachView is its first use there.
     */
    lateinit var presenter: CheckoutSummaryPresenter

    private fun setupClickListeners() {
        with(binding) {
            buttonShipping.setOnClickListener { onNextClick(it) }
            textModifyBill.setOnClickListener { onEditAddressClick(it) }
            addDeliveryInfo.setOnClickListener { onShippingNoteClick(it) }
            textModifyDeliveryInfo.setOnClickListener { onBillingClick(it) }
            textAddAddress.setOnClickListener { onAddressSelectionClick(it) }
            textAddTime.setOnClickListener { onTimeslotClick(it) }
            // The support phone and the help title both end in callSupport, so either one opens
            // the dialer.
            stepHelpSupportPhone.setOnClickListener { onSupportClick(it) }
            stepHelpSupportTitle.setOnClickListener { onHelpClick(it) }
        }
    }

    private fun onNextClick(it: View) {
        // Analytics are sent from the activity's cart before the navigation to payment.
        submitCartSelection()
        findNavController().navigate(CheckoutShippingDirections.toPayFragment())
    }

    private fun onEditAddressClick(it: View) {
        // The presenter's current user data is passed as the navigation argument to the billing
        // destination.
        findNavController().navigate(
            CheckoutShippingDirections.toBillFragment(
                presenter.getUserData()
            )
        )
    }

    /**
     * ACTION_DIAL only fills the dialer with the number and does not place the call.
     */
    private fun callSupport() {
        val intent = Intent(Intent.ACTION_DIAL)
        val phoneNumber = getString(R.string.checkout_summary_support_number)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    private fun onShippingNoteClick(it: View) {
        findNavController().navigate(
            CheckoutShippingDirections.toInstructionsFragment(
                presenter.getDeliveryInstructions()
            )
        )
    }

    /**
     * Opens the same instructions destination as onShippingNoteClick, with the presenter's current
     * delivery instructions.
     */
    private fun onBillingClick(it: View?) {
        findNavController().navigate(
            CheckoutShippingDirections.toInstructionsFragment(
                presenter.getDeliveryInstructions()
            )
        )
    }

    private fun onBackNavigate(callback: OnBackPressedCallback) {
        // navigateUp pops this fragment's navigation back stack rather than letting the activity
        // handle back.
        findNavController().navigateUp()
    }

    private fun loadCartData() {
        presenter.loadCart()
    }

    private fun onAddressSelectionClick(it: View) {
        (activity as? CheckoutSummaryActivity)?.apply {
            // The address and time-slot clicks both go to the delivery-type destination; they
            // differ only in the entry point and screen type stored on the activity first.
            setEntryPoint(CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING_DELIVERY_TYPE)
            setScreenType(CheckoutSummaryActivity.SelectionScreen.ADDRESS_SELECTION)
        }
        findNavController().navigate(CheckoutShippingDirections.toDeliveryTypeFragment())
    }

    private fun onTimeslotClick(it: View) {
        (activity as? CheckoutSummaryActivity)?.apply {
            setEntryPoint(CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING)
            setScreenType(CheckoutSummaryActivity.SelectionScreen.TIMESLOT_SELECTION)
        }
        findNavController().navigate(CheckoutShippingDirections.toDeliveryTypeFragment())
    }

    private fun submitCartSelection() {
        // With a different host activity nothing is sent, but onNextClick still navigates to
        // payment.
        val activity = requireActivity() as? CheckoutSummaryActivity
        if (activity != null) {
            val products = activity.getProductAdapterList(activity.getCart())
            // A null product list is sent as an empty ArrayList.
            presenter.sendCartAnalytics(
                activity.getCart(),
                activity.getCheckoutOption(),
                ArrayList(products ?: emptyList())
            )
        }
    }

    private fun onSupportClick(it: View) {
        callSupport()
    }

    private fun onHelpClick(it: View) {
        callSupport()
    }

    /**
     * Every position uses the same shipping product layout, and view holders come from the base
     * class's shared factory.
     */
    class ProductAdapter(
        list: List<ProductItem>,
        listener: Function1<ProductItem, Unit>
    ) : ProductAdapterBase<ProductItem>(list, listener) {
        override fun resolveItemType(position: Int, item: ProductItem): Int {
            return R.layout.item_product_checkout_shipping
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return ProductAdapterBase.ProductViewHolderFactory.createViewHolder(view)
        }
    }

    private fun ignoreProduct(product: ProductItem) {
        // Product selection - no specific action needed
    }

    private fun setComplementaryOrderVisible(status: Boolean) {
        if (status) {
            binding.textComplementaryOrder.show()
        } else {
            binding.textComplementaryOrder.setGone()
        }
    }

    /**
     * Rebuilds the whole screen from the activity's cart, in order: restore hook, cart, delivery
     * option, time slot, billing data, instructions, delivery mode and complementary label.
     */
    private fun restoreCheckoutState() {
        val activity = requireActivity() as? CheckoutSummaryActivity
        activity?.let {
            it.onCartRestored()
            presenter.showCart(it.getCart())
            showDeliveryOption(it)
            presenter.setTimeSlot(it.getCart().food?.timeSlot)
            presenter.setUserData(it.getCart().food?.billingInfo?.toUserData())
            // Instructions reach the presenter only when the food cart has a default shipping
            // address with non-null instructions; otherwise nothing is sent.
            it.getCart().food?.getShippingDefaultAddress()?.instructions?.let { instructions ->
                presenter.setDeliveryInstructions(instructions)
            }
            // Writes the activity's current delivery mode back through its own setter.
            it.setDeliveryMode(it.getDeliveryMode())
            setComplementaryOrderVisible(it.isComplementaryOrder())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = CheckoutShippingBinding.inflate(layoutInflater)
        
        // attachView runs before loadCartData, so the presenter already has this view to call
        // back.
        this.presenter.attachView(this)
        
        setupComposeView()
        loadCartData()
        setupClickListeners()
        
        // A hard cast: unlike the as? casts elsewhere, a host that is not CheckoutSummaryActivity
        // throws ClassCastException here.
        presenter.setCartType((activity as CheckoutSummaryActivity).getCartType())
        
        // Handle back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackNavigate(this)
        }


        return binding.root
    }


    private fun setupComposeView() {
        binding.composeView.apply {
            // The composition is disposed together with the fragment's view lifecycle, not the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(CheckoutComposables.contentLambda)
        }
    }


    private fun createProductAdapter(products: List<ProductItem>): ProductAdapterBase<ProductItem> {
        return ProductAdapter(products) { ignoreProduct(it) }
    }

    override fun showDeliveryInstructions(deliveryInstructions: String) {
        // Swaps the add link for the filled group, showing the text and its modify link.
        with(binding) {
            textDeliveryInfo.text = deliveryInstructions
            addDeliveryInfo.isVisible = false
            groupDeliveryInfo.isVisible = true
            textModifyDeliveryInfo.isVisible = true
            textDeliveryInfo.isVisible = true
        }
    }

    override fun setTimeSlotVisibility(isVisible: Boolean) {
        // If the host is not CheckoutSummaryActivity, the safe call gives null, null == false is
        // false, and the label stays hidden.
        binding.textTimeAvailability.isVisible =
            isVisible && (requireActivity() as? CheckoutSummaryActivity)?.isComplementaryOrder() == false
    }

    private fun showDeliveryOption(activity: CheckoutSummaryActivity) {
        // Any mode other than HOME, DRIVE included, takes the drive path.
        when (activity.getDeliveryMode()) {
            CheckoutSummaryActivity.DeliveryMode.HOME -> showHomeDelivery(activity)
            else -> showDriveDelivery(activity)
        }
    }

    private fun showHomeDelivery(activity: CheckoutSummaryActivity) {
        binding.textTitleAddress.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delivery_transport, 0, 0, 0)
            text = resources.getString(R.string.checkout_shipping_delivery_home)
        }
        presenter.showDeliveryAddress(
            activity.getCart().food?.getShippingDefaultAddress(),
            CheckoutSummaryActivity.DeliveryMode.HOME
        )
        binding.addDeliveryInfo.show()
    }

    private fun showDriveDelivery(activity: CheckoutSummaryActivity) {
        binding.textTitleAddress.apply {
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkout_drive, 0, 0, 0)
            text = resources.getString(R.string.checkout_shipping_delivery_drive)
        }
        // Null when the cart has no food part or no driveInfo, and the presenter then receives
        // null.
        val deliveryAddress = activity
            .getCart().food?.driveInfo?.let {
                it.toAddressInfoCheckout()
            }
        presenter.showDeliveryAddress(
            deliveryAddress,
            CheckoutSummaryActivity.DeliveryMode.DRIVE
        )
        // Drive orders hide both the add-instructions link and the instructions group.
        binding.addDeliveryInfo.isVisible = false
        binding.groupDeliveryInfo.isVisible = false
    }


    // CheckoutSummaryView Interface Implementation
    override fun showCartSummary(cart: GetCartCheckoutResponse) {
        (requireActivity() as? CheckoutSummaryActivity)?.updateCart(cart)
        // Runs after updateCart, so the restore reads the cart just received.
        restoreCheckoutState()
        trackCheckoutAnalytics(cart)

        // loadCart calls presenter.proceedToPayment, so each cart summary ends with that request.
        loadCart()

    }

    private fun loadCart() {
        presenter.proceedToPayment()
    }

    private fun trackCheckoutAnalytics(cart: GetCartCheckoutResponse) {
        // Value minus coupon redemption, for example 50.0 - 5.0 = 45.0; with no analytics block,
        // both sides fall back to 0.0.
        val priceWithoutDiscount = (cart.analytics?.value ?: 0.0) -
                (cart.analytics?.couponRedemption ?: 0.0)

        // The cart id falls back to "not set". A loginStatus of exactly "logged" selects the
        // registered label; anything else, null included, selects the anonymous one.
        AnalyticsTracker.sendBeginCheckoutEvent(
            priceWithoutDiscount,
            cart.analytics?.coupon ?: "",
            cart.analytics?.cCartId ?: "not set",
            if (cart.loginStatus == "logged") "checkout_registered_user"
            else "checkout_anonymous_user",
            cart.analytics?.checkoutBu ?: "",
            cart.analytics?.couponRedemption ?: 0.0,
            cart.analytics?.option ?: "",
            ArrayList((activity as? CheckoutSummaryActivity)?.getProductAdapterList(cart) ?: emptyList())
        )
    }

    /**
     * Only enables the continue button; the navigation itself happens in onNextClick.
     */
    override fun navigateToPayment() {
        binding.buttonShipping.isEnabled = true
    }

    override fun showUserData(billData: String) {
        binding.textBillData.text = billData
    }

    /**
     * Stores the address on the activity as well as displaying it, and throws if the host is
     * another activity.
     */
    override fun showAddress(address: String) {
        (activity as CheckoutSummaryActivity).setAddress(address)
        binding.textAddress.text = address
    }

    override fun showTimeSlot(time: String) {
        (activity as CheckoutSummaryActivity).setTimeSlot(time)
        binding.textTime.text = time
    }

    override fun showProducts(products: List<ProductItem>) {
        // The layout manager and adapter are replaced on each call, while the spacing decoration
        // is added to any already present.
        binding.recyclerProducts.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerProducts.adapter = createProductAdapter(products)
        binding.recyclerProducts.addItemDecoration(SpacingItemDecoration(32))
    }

    override fun showTotal(total: String) {
        binding.textTotalPrice.text = total
    }

    override fun showSelectTimeSlot() {
        // Disables continue until a later callback enables it again.
        binding.buttonShipping.isEnabled = false
    }

    override fun showExtraProductsCount(number: String) {
        with(binding) {
            textNumberProducts.text = number
            textNumberProducts.isVisible = true
        }
    }

    override fun showAmount(amount: Double) {
        // Drive orders can only continue from an amount of 30
        binding.buttonShipping.isEnabled =
            !((activity as CheckoutSummaryActivity).getDeliveryMode() == CheckoutSummaryActivity.DeliveryMode.DRIVE &&
                    amount < 30)
    }
}
