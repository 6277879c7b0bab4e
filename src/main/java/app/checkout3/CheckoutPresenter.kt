/*
 * Shows a checkout cart on a view and turns coupon and employee-discount actions into repository
 * calls. Each action shows a loading state; the repository answers through this presenter's
 * callbacks, which fetch the cart summary again. The loaded cart comes back through
 * onCartCheckoutLoaded, which hides loading and passes the cart to showCart. A partial-content
 * reply asks for a new JWT when the session token has expired, then stores it and reloads the
 * cart. Each failure callback shown here only hides loading.
 */
package app.checkout3

import app.auth.JwtCallback
import app.base.BaseView
import app.callbacks2.DiscountCallback
import app.callbacks2.ReloadCallback
import app.coupon2.logMessage
import app.ecommerce3.CartCheckoutProcessor
import app.gigya.GigyaSessionManager
import app.repository3.CartRepository2
import app.repository3.CheckoutRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.DiscountCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import presenter.BasePresenter2
import session5.SessionTokenStore

class CheckoutPresenter constructor(
    private val cartRepository: CartRepository2,
    private val checkoutRepository: CheckoutRepository,
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val gigyaHelper: GigyaSessionManager,
) : BasePresenter2<CheckoutPresenter.CheckoutView>(),
    DiscountCallback.DiscountCallbackListener,
    ReloadCallback.ReloadListener,
    CartCheckoutProcessor.CartCheckoutCallback {

    /**
     * Loyalty coupon ids sent together to validateCoupons; toggleCoupon flips entries, and
     * showCart replaces the list when the cart has a non-empty coupon list.
     */
    private var selectedCouponIds: MutableList<String> = mutableListOf()

    private fun renewToken() {
        // A JWT is requested only when the session token has expired; otherwise this method does
        // nothing.
        if (gigyaHelper.isSessionTokenExpired()) {

            val jwtView = object : JwtCallback.JwtView {
                override fun onJwtReceived(jwt: String?) {
                    logMessage("Renew token success")
                    // The token is saved before reloadCart runs, so the cart is fetched only after
                    // storing it.
                    saveCacheSessionTokenUseCase.saveToken(jwt ?: "")
                    reloadCart()

                }

                // On failure a log entry is written and the loading state ends; the cart is not reloaded.
                override fun onJwtError(failureType: FailureType?) {
                    logMessage("getJwtError")
                    getView().hideLoading()
                }
            }

            // the first two arguments keep their default values
            gigyaHelper.requestJwt(callback = JwtCallback(jwtView))

        }
    }


    /**
     * This presenter is passed as the callback, so the result returns through onCartCheckoutLoaded
     * or onCartCheckoutFailed.
     */
    private fun reloadCart() {
        cartRepository.fetchCartSummary(this)
    }

    override fun onDiscountApplied() {
        cartRepository.fetchCartSummary(this)
    }

    override fun onReloaded() {
        cartRepository.fetchCartSummary(this)
    }

    override fun handlePartialContent() {
        renewToken()
    }

    /**
     * The message text is not shown; only the loading state ends.
     */
    override fun showMessage(message: String) {
        getView().hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        getView().hideLoading()
    }

    override fun onCartCheckoutLoaded(cart: GetCartCheckoutResponse, sessionId: String) {
        getView().hideLoading()
        showCart(cart)
    }

    override fun onCartCheckoutFailed(msg: String?) {
        getView().hideLoading()
    }

    fun toggleCoupon(coupon: CouponCheckout) {
        getView().showLoading()
        // Loyalty coupons are validated as one set. With ids [a], toggling b sends [a, b];
        // toggling a then sends [b]. Other coupon types are applied one at a time.
        if (coupon.type == "loyalty") {
            coupon.id?.let {
                if (selectedCouponIds.contains(it))
                    selectedCouponIds.remove(it)
                else
                    selectedCouponIds.add(it)
            }
            // This call still runs when the coupon id is null, sending the list unchanged.
            checkoutRepository.validateCoupons(selectedCouponIds, this)
        } else {
            // No call is made unless both id and type are present.
            if (coupon.id != null && coupon.type != null)
                checkoutRepository.applyCoupon(coupon.id, coupon.type, true, this)
        }
    }

    fun setEmployeeDiscountApplied(isChecked: Boolean) {
        getView().showLoading()
        checkoutRepository.setUseBalance(useBalance = isChecked, this)
    }

    fun showCart(cart: GetCartCheckoutResponse) {
        getView().showCart(cart)

        // The employee discount is shown only when the cart has one and an amount; a null applied
        // flag counts as unchecked.
        if (cart.food?.hasEmployeeDiscount == true) {
            val isApplied = cart.food.applyEmpDiscount
            cart.food.amountEmpDiscount?.let {
                getView().showEmployeeDiscount(isApplied ?: false, it)
            }
        }

        // Discounts are shown only when the list is non-empty and a sum exists.
        if (cart.food?.discounts?.isNotEmpty() == true) {
            cart.food.discountsSum?.let { total ->
                getView().showDiscounts(total, cart.food.discounts.orEmpty())
            }
        }

        if (cart.food?.coupons?.isNotEmpty() == true) {
            // The list is rebuilt from server state. For example, coupons x (selected) and y (not
            // selected) leave [x], which drops any earlier local toggles.
            selectedCouponIds = mutableListOf()
            cart.food.coupons.forEach { coupon ->
                if (coupon.selected && coupon.id != null)
                    selectedCouponIds.add(coupon.id)
            }
            cart.food.couponsSum?.let { total ->
                getView().showCoupons(total, cart.food.coupons)
            }
        }
    }


    /**
     * The view receives totals and amounts as strings, exactly as they come in the cart response.
     */
    interface CheckoutView : BaseView {
        fun showCart(cart: GetCartCheckoutResponse)
        fun showEmployeeDiscount(checked: Boolean, amount: String)
        fun showDiscounts(totalDiscounts: String, discounts: List<DiscountCheckout>)
        fun showCoupons(totalCoupons: String, coupons: List<CouponCheckout>)
    }

}
