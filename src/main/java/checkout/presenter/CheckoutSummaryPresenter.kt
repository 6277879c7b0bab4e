/*
 * Keeps the shopper's checkout choices (address, time slot, delivery instructions, user data and
 * cart type) and turns them into text for the view. loadCart shows loading and passes this
 * presenter as the callback to the repository's cart summary fetch. onCartCheckoutLoaded then
 * shows the summary and the amount for the current cartType. handlePartialContent goes through
 * renewToken, which saves a new token and loads the cart again. setCartType should run before a
 * cart arrives, because the amount is chosen by cartType when the response comes in.
 */
package checkout.presenter

import analytics2.AnalyticsTracker
import app.auth.JwtCallback
import app.base.BaseView
import app.ecommerce3.CartCheckoutProcessor
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.checkout.model.UserData
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.CartTimeSlot
import com.vellarix.crfmobile.model.checkout.CartType
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import app.coupon2.logMessage
import app.gigya.GigyaSessionManager
import presenter.BasePresenter2
import app.repository3.CartRepository2 as CartRepository
import session5.SessionTokenStore

class CheckoutSummaryPresenter(
    private val cartRepository: CartRepository,
    saveCacheSessionTokenUseCase: SessionTokenStore,
    private val gigyaHelper : GigyaSessionManager
) : BasePresenter2<CheckoutSummaryPresenter.CheckoutSummaryView>(), CartCheckoutProcessor.CartCheckoutCallback {

    private val saveSessionTokenUseCase = saveCacheSessionTokenUseCase
    private var selectedAddress: AddressInfoCheckout? = null
    private var selectedTimeSlot: CartTimeSlot? = null
    private var deliveryInstructions: String? = null
    private var userData: UserData? = null
    private var defaultCartType = "food"
    /**
     * Stays empty until setCartType is called, and an empty value makes onCartCheckoutLoaded show
     * an amount of 0.0.
     */
    private var cartType: String = ""


    interface CheckoutSummaryView : BaseView {
        fun showUserData(billData: String)
        fun navigateToPayment()
        fun showCartSummary(cart: GetCartCheckoutResponse)
        fun showProducts(products: List<ProductItem>)
        fun showExtraProductsCount(number: String)
        fun showAmount(amount: Double)
        fun showTimeSlot(time: String)
        fun setTimeSlotVisibility(isVisible: Boolean)
        fun showDeliveryInstructions(deliveryInstructions: String)
        fun showAddress(address: String)
        fun showTotal(total: String)
        fun showSelectTimeSlot()
    }

    /**
     * Only acts when the session token has expired; otherwise nothing is reloaded. On success the
     * token, or an empty string if it is null, is saved before loadCart so that the saved token is
     * in place first. On error the failure goes to showFailure, which only hides loading.
     */
    private fun renewToken() {
        // Check if token expired
        val isExpired = gigyaHelper.isSessionTokenExpired()

        if (isExpired) {
            gigyaHelper.requestJwt(callback = JwtCallback(object : JwtCallback.JwtView {
                override fun onJwtReceived(token: String?) {
                    logMessage("Renew token success")
                    saveSessionTokenUseCase.saveToken(token ?: "")
                    loadCart()
                }

                override fun onJwtError(failureType: FailureType) {
                    logMessage("getJwtError")
                    showFailure(failureType)
                }
            }))
        }
    }

    /**
     * Payment is reached only after setTimeSlot has stored a non-null slot; until then the view is
     * asked to prompt for one.
     */
    fun proceedToPayment() {
        if (selectedTimeSlot == null) {
            view.showSelectTimeSlot()
        } else {
            view.navigateToPayment()
        }
    }

    fun loadCart(){
        view.showLoading()
        cartRepository.fetchCartSummary(this)
    }

    fun setUserData(billData: UserData?) {
        this.userData = billData
        // A null billData is still shown, as the text "null", because Kotlin's toString on a
        // nullable receiver returns "null".
        view.showUserData(billData.toString())
    }

    /**
     * Gathers products only from the food section's categories. Above five items the view also
     * gets the overflow count: 8 products give "+3". The total is shown only when present.
     */
    fun showCart(cart: GetCartCheckoutResponse) {
        val productsList: MutableList<ProductItem> = mutableListOf()
        cart.food?.categories?.forEach { checkoutCategory ->
            productsList.addAll(checkoutCategory.products)
        }
        view.showProducts(productsList)
        if (productsList.size > 5) {
            view.showExtraProductsCount("+${productsList.size - 5}")
        }
        cart.totalAmount?.let { view.showTotal(it) }
    }

    fun setCartType(cartType: String) {
        this.cartType = cartType
    }

    fun setDeliveryInstructions(deliveryInstructions: String) {
        this.deliveryInstructions = deliveryInstructions
        view.showDeliveryInstructions(deliveryInstructions)
    }

    /**
     * A null slot clears the selection, so proceedToPayment prompts again, but the view keeps
     * whatever slot text it showed before.
     */
    fun setTimeSlot(timeSlot: CartTimeSlot?) {
        selectedTimeSlot = timeSlot
        timeSlot?.let {
            it.description?.let { description -> view.showTimeSlot(description) }
            view.setTimeSlotVisibility(it.firstAvailable)
        }
    }

    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
    }

    fun getDeliveryInstructions(): String? {
        return deliveryInstructions
    }

    /**
     * The value sent is the analytics value minus the coupon redemption: 50 with 5 redeemed gives
     * 45.0. The shipping label joins the type prefix with the food section's shipping method, so
     * "nonfood" with method "X" gives "nf-X". A missing cart id is sent as "not set".
     */
    fun sendCartAnalytics(cart: GetCartCheckoutResponse, type: String, listProduct: ArrayList<Any>) {

        AnalyticsTracker.sendAddShippingInfoEvent(
                (cart.analytics?.value?.toDouble() ?: 0.0) - (cart.analytics?.couponRedemption ?: 0.0),
                cart.analytics?.coupon ?: "",
                cart.analytics?.cCartId ?: "not set",
                if( cart.loginStatus == "logged") "checkout_registered_user" else "checkout_anonymous_user",
                type,
                cart.analytics?.couponRedemption ?: 0.0,
                "${cartTypePrefix(type)}${cart.food?.shippingMethod ?: ""}",
                cart.analytics?.option ?: "",
                listProduct
        )
    }

    override fun onCartCheckoutLoaded(cart: GetCartCheckoutResponse, sessionId: String) {
        view.hideLoading()
        view.showCartSummary(cart)
        // The section named by cartType must be present in the response, because of the non-null
        // assertion; any other cartType gives null and an amount of 0.0.
        val cartType: CartType? = when (cartType){
            "food" -> cart.food!!
            "cellar" -> cart.cellar!!
            "nonfood" -> cart.nonFood!!
            else -> null
        }
        // Strips the euro sign and turns a decimal comma into a point: "12,50€" becomes 12.5.
        val amount: Double = cartType?.amount?.replace(",", ".")?.replace("€", "")?.toDouble() ?: 0.0
        view.showAmount(amount)
    }

    override fun handlePartialContent() {
        renewToken()
    }

    override fun onCartCheckoutFailed(message: String?) {
        view.hideLoading()
    }

    /**
     * Any type other than the three known ones gets no prefix.
     */
    private fun cartTypePrefix(type: String): String{
        return when(type){
            "food" -> "f-"
            "nonfood" -> "nf-"
            "cellar" -> "c-"
            else -> ""
        }

    }

    fun getUserData(): UserData? {
        return userData
    }

    fun showDeliveryAddress(address: AddressInfoCheckout?, shippingMethod: CheckoutSummaryActivity.DeliveryMode) {
        this.selectedAddress = address
        // Home delivery builds a street-style line from the address parts; any other mode shows
        // only the store name, or an empty string when the address or name is null.
        val cartAddress = if (shippingMethod == CheckoutSummaryActivity.DeliveryMode.HOME){
            val streetNumber = address?.streetNumber
            val streetType = address?.streetType
            val streetName = address?.streetName
            // A null, empty or literal "null" street number shows as blank; a number that parses
            // as an integer drops its leading zeros, and any other, such as "12B", shows as it is.
            val googleNumber = if (streetNumber.isNullOrEmpty() || streetNumber == "null") "" else streetNumber.toIntOrNull()?.toString() ?: streetNumber
            val postCode = address?.postalCode
            val city = address?.city
            val state = address?.province
            "$streetType $streetName $googleNumber,  $postCode, $city, $state"
        } else {
            address?.storeName ?: ""
        }

        view.showAddress(cartAddress)

    }

}
