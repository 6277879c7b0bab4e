package com.vellarix.crfmobile.checkout.view

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductModelView
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse

/**
 * Host of the native checkout: its navigation graph runs summary, shipping, payment and result
 * fragments, which keep the checkout's shared state here (cart, delivery mode, selection step,
 * payment choice) and read it back through these members.
 */
class CheckoutSummaryActivity : CheckoutSummaryActivityBase() {

    /** The shopping lists' presenter (set by the component), for the steps that save the cart to a list. */
    lateinit var favoriteListPresenter: app.ecommerce.FavoriteListPresenter

    enum class DeliveryMode { HOME, DRIVE }

    enum class CheckoutEntryPoint { COMING_FROM_CART, COMING_FROM_SHIPPING, COMING_FROM_SHIPPING_DELIVERY_TYPE }

    enum class SelectionScreen { ADDRESS_SELECTION, TIMESLOT_SELECTION }

    enum class PaymentMethod { CREDIT_CART, PAYPAL, GIFT_CARD }

    enum class PaymentType { CREDIT_CART }

    enum class TabVisibility { CREDIT_CART, PAYPAL, GIFT_CARD }

    enum class PurchaseOption(val option: String) { MANUAL("manual") }

    /** Where the user goes after the checkout; the home opens it (CheckoutSummaryNavigator). */
    enum class CheckoutEndDestination { ECOMMERCE, ORDERS, LISTS }

    var cartCheckout = GetCartCheckoutResponse()
        private set
    private var deliveryMode = DeliveryMode.HOME
    private var entryPoint: CheckoutEntryPoint? = null
    private var selectionScreen: SelectionScreen? = null
    private var paymentAlias: String? = null
    private var paymentMethod: PaymentMethod? = null
    private var paymentType: PaymentType? = null
    private var passMode: String? = null
    private var cardType: String? = null
    private var address: String? = null
    private var timeSlot: String? = null
    private var totalAmount: String? = null
    private var summaryFragment: Fragment? = null
    private var couponsInfoFragment: Fragment? = null
    /** The cart's products the summary asked to keep in a shopping list (the list picker is not in this host). */
    var productsToSave: List<ProductModelView> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_summary)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph_checkout)
            supportFragmentManager.beginTransaction()
                .replace(R.id.navHostFragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    // Cart
    /** The cart as loaded; the summary's details sheet (the coupons-info step) shows it too. */
    fun updateCart(cart: GetCartCheckoutResponse) {
        val changed = cart !== cartCheckout
        cartCheckout = cart
        val couponsInfo = couponsInfoFragment as? com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsInfoFragment
        if (changed && couponsInfo?.isResumed == true) couponsInfo.presenter.bindCart(cart)
    }
    fun displayCart(cart: GetCartCheckoutResponse) = updateCart(cart)
    fun showCart(cart: GetCartCheckoutResponse) = updateCart(cart)
    fun getCart(): GetCartCheckoutResponse = cartCheckout
    fun cart(): GetCartCheckoutResponse = cartCheckout
    fun currentCart(): GetCartCheckoutResponse = cartCheckout
    fun getCheckoutCart(): GetCartCheckoutResponse = cartCheckout
    fun getCartResponse(): GetCartCheckoutResponse = cartCheckout
    fun getCartCheckoutResponse(): GetCartCheckoutResponse = cartCheckout
    fun getCartType(): String = intent.getStringExtra(EXTRA_CART_TYPE) ?: "food"
    fun getCheckoutType(): String? = cartCheckout.analytics?.checkoutType
    fun getCheckoutOption(): String = cartCheckout.analytics?.option ?: ""
    fun getStoreId(): String? = cartCheckout.food?.driveInfo?.storeId
    fun isEmployee(): Boolean = cartCheckout.food?.hasEmployeeDiscount == true
    fun hasComplementaryOrder(): Boolean = cartCheckout.food?.complementaryOrder?.available == true
    fun isComplementaryOrder(): Boolean = cartCheckout.food?.complementaryOrder?.applied == true
    fun updateTotalAmount(amount: String?) { totalAmount = amount }

    /** The cart's analytics items, as the analytics events take them. */
    fun getCartItems(cart: GetCartCheckoutResponse): List<Any> = cart.analytics?.items ?: emptyList()
    fun getAnalyticsProducts(cart: GetCartCheckoutResponse): List<Any> = getCartItems(cart)
    fun getProductAdapterList(cart: GetCartCheckoutResponse): List<Any> = getCartItems(cart)

    // Delivery
    fun setDeliveryMode(mode: DeliveryMode) { deliveryMode = mode }
    fun updateDeliveryMode(mode: DeliveryMode) = setDeliveryMode(mode)
    fun getDeliveryMode(): DeliveryMode = deliveryMode
    fun deliveryMode(): DeliveryMode = deliveryMode
    fun currentDeliveryMode(): DeliveryMode = deliveryMode
    fun getCheckoutDeliveryMode(): DeliveryMode = deliveryMode
    fun setAddress(address: String) { this.address = address }
    fun getAddress(): String? = address
    fun setTimeSlot(time: String) { timeSlot = time }
    fun getDeliveryText(): String? = timeSlot

    // Selection steps
    fun setEntryPoint(entryPoint: CheckoutEntryPoint) { this.entryPoint = entryPoint }
    fun getEntryPoint(): CheckoutEntryPoint? = entryPoint
    fun setSelectionScreen(screen: SelectionScreen) { selectionScreen = screen }
    fun setScreenType(screen: SelectionScreen) = setSelectionScreen(screen)
    fun getSelectionScreen(): SelectionScreen? = selectionScreen
    fun selectionScreen(): SelectionScreen? = selectionScreen

    /** Leaving the cart summary: the next steps are entered from the cart. */
    fun prepareNextStep() { entryPoint = CheckoutEntryPoint.COMING_FROM_CART }

    /** Back on the shipping summary with the cart restored: no selection step is open any more. */
    fun onCartRestored() {
        entryPoint = null
        selectionScreen = null
    }

    fun setSummaryFragment(fragment: Fragment) { summaryFragment = fragment }
    fun attachCouponsInfoFragment(fragment: Fragment) { couponsInfoFragment = fragment }
    fun saveProductsToList(products: List<ProductModelView>) { productsToSave = products }

    // Payment
    fun setPaymentAlias(alias: String?) { paymentAlias = alias }
    fun setCardAlias(alias: String?) = setPaymentAlias(alias)
    fun getPaymentAlias(): String? = paymentAlias
    fun setPaymentMethod(method: PaymentMethod) { paymentMethod = method }
    fun getPaymentMethod(): PaymentMethod? = paymentMethod
    /** A card chosen on a tab (the card tab, or the card paying the rest of a gift card) is paid by card. */
    fun setPaymentType(type: PaymentType) {
        paymentType = type
        paymentMethod = PaymentMethod.valueOf(type.name)
    }
    fun getPaymentType(): PaymentType? = paymentType
    fun setPassMode(passMode: String?) { this.passMode = passMode }
    fun getPassMode(): String? = passMode
    fun setCardType(type: String?) { cardType = type }
    fun getPaymentName(): String? = cardType

    // End of checkout
    fun goShopping() = finishTo(CheckoutEndDestination.ECOMMERCE)
    fun openOrders() = finishTo(CheckoutEndDestination.ORDERS)
    fun openLists() = finishTo(CheckoutEndDestination.LISTS)

    /** Back to the home under the cart (as the scanner hands it the destination), which opens the destination. */
    private fun finishTo(destination: CheckoutEndDestination) {
        startActivity(Intent(this, com.vellarix.crfmobile.home.view.HomeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_END_DESTINATION, destination))
        finish()
    }

    companion object {
        const val EXTRA_CART_TYPE = "cart_type"
        const val EXTRA_END_DESTINATION = "CHECKOUT_END_NAVIGATION_DESTINATION"
    }
}
