/*
 * Presents the checkout's coupon and saving-check ("selnora") state to a CheckoutView and sends
 * the user's coupon actions to the checkout repository. Each cart load comes through bindCart,
 * which parses the euro amounts, rebuilds the coupon selections from the server's flags and pushes
 * progress, warnings and coupon lists to the view. Coupon add, toggle and selection requests show
 * loading, call the repository with the presenter as callback and, on success, refetch the cart
 * summary so bindCart runs again. A partial-content reply triggers a token renewal that refetches
 * the cart once a token arrives.
 */
package app.checkout3

import app.auth.JwtCallback
import app.base.BaseView
import app.callbacks2.CouponCallback
import app.callbacks2.DiscountCallback
import app.card4.CouponError
import app.coupon2.logMessage
import app.currency.Currency
import app.currency.Money
import app.ecommerce3.CartCheckoutProcessor
import app.gigya.GigyaSessionManager
import presenter.BasePresenter2
import app.repository3.CartRepository2
import app.repository3.CheckoutRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import session5.SessionTokenStore

class CouponCheckoutPresenter(
    private val gigyaHelper: GigyaSessionManager,
    private val cartRepository: CartRepository2,
    private val checkoutRepository: CheckoutRepository,
    private val saveCacheSessionTokenUseCase: SessionTokenStore
) : BasePresenter2<CouponCheckoutPresenter.CheckoutView>(), CartCheckoutProcessor.CartCheckoutCallback, CouponCallback.WelnoRel,
    DiscountCallback.DiscountCallbackListener {

    /**
     * Parsed food amount from the last bound cart; a saving-check whose discount exceeds it
     * decides whether the selnora state is shown or hidden.
     */
    private var cartAmount = 0.0
    /**
     * Parsed food amount before discounts, passed to the view as the cart total by pushToView.
     */
    private var amountWithoutDiscounts = 0.0
    /**
     * Parsed cart total; applySelnoraRestrictions compares each ChequeAhorro discount against it.
     */
    private var totalAmount = 0.0
    /**
     * Ids sent for validation of loyalty coupons; rebuilt from the server's selected flags in
     * bindCart and edited in toggleCoupon.
     */
    private var selectedCouponIds: MutableList<String> = mutableListOf()
    private var selnoraCoupons: List<CouponCheckout> = emptyList()
    /**
     * Saving-check coupons currently selected; drives the summary, the select-all box and the
     * totals.
     */
    private var selectedChequezums: MutableList<CouponCheckout> = mutableListOf()
    /**
     * Set from the cart's blocking restrictions in bindCart and handed to the view as its
     * showInfoMessage flag.
     */
    private var amountError = false

    interface CheckoutView : BaseView {
        fun showSelnoraSummary(
            numSelnora: Int,
            numSelectedSelnora: Int,
            totalAmount: String,
            selectedAmount: String?
        )

        fun showCoupons(coupons: List<CouponCheckout>)
        fun showProgress(progress: Int, max: Int, drawable: Int)
        fun showCart(cart: GetCartCheckoutResponse)
        fun showCartData(cart: GetCartCheckoutResponse)
        fun showWeightCosts(weightCosts: String)
        fun showSubscribedMessage()
        fun showSelnoraState(singleSelnora: Boolean, enable: Boolean)
        fun hideSelnoraInfo()
        fun setSelectAllChecked(isChecked: Boolean)
        fun showError(errorType: String)
        fun showRefreshed()
        fun showCheckoutTotals(
            cartTotal: Double,
            chequezums: List<CouponCheckout>,
            selectedChequezums: List<CouponCheckout>,
            showInfoMessage: Boolean
        )

        fun showUpdatedItemsWarning()
    }

    /**
     * Does nothing while the session token is still valid, so no cart refetch happens from here in
     * that case.
     */
    private fun renewToken() {
        if (gigyaHelper.isSessionTokenExpired()) {
            class RenewTokenCallback : JwtCallback.JwtView {
                override fun onJwtReceived(token: String?) {
                    logMessage("Renew token success")
                    // A null token is stored as an empty string before the cart is refetched.
                    saveCacheSessionTokenUseCase.saveToken(token ?: "")
                    subscribeToCart()
                }

                override fun onJwtError(failureType: FailureType) {
                    logMessage("getJwtError")
                }
            }

            gigyaHelper.requestJwtOrDefault(
                callback = JwtCallback(RenewTokenCallback())
            )
        }
    }

    private fun subscribeToCart() {
        cartRepository.fetchCartSummary(this)
    }

    /**
     * Counts and sums the saving-checks for the summary; the selected amount is null when nothing
     * is selected, otherwise the sum prefixed with "- ", e.g. selected discounts 5.0 and 3.0 give
     * "- " followed by the Money text for 8.0 euro.
     */
    private fun updateTotals() {
        val coupons = selnoraCoupons.size
        val selected = selectedChequezums.size
        val amount = selnoraCoupons.sumOf { it.discountValue ?: 0.0 }
        val discountAmount =
             (if (selectedChequezums.isEmpty()) null else "- ${Money(
                selectedChequezums.sumOf { it.discountValue ?: 0.0 }.toBigDecimal(),
                Currency.EURO
            )}")
        view.showSelnoraSummary(
            coupons,
            selected,
            Money(amount.toBigDecimal(), Currency.EURO).toString(),
            discountAmount
        )

        // Select-all is shown as checked whenever at least one selnora is selected, not only
        // when all are.
        view.setSelectAllChecked(selectedChequezums.isNotEmpty())
    }

    /**
     * Changes the given coupons in place and returns the same list; only coupons whose text
     * contains "ChequeAhorro" are touched. E.g. discount 10.0 against a total of 8.0 marks
     * totalAmounExceeded true.
     */
    private fun applySelnoraRestrictions(coupons: List<CouponCheckout>, blockingRestriction: List<String>
    ): List<CouponCheckout> {
        coupons.forEach { coupon ->
            if (coupon.text?.contains("ChequeAhorro") == true) {
                coupon.totalAmounExceeded = (coupon.discountValue ?: 0.0) > totalAmount
                if (blockingRestriction.contains("COUPON_AMOUNT"))
                    coupon.blockingRestriction = "COUPON_AMOUNT"
            }
        }

        return coupons
    }

    override fun onCartCheckoutFailed(message: String?) {
        view.hideLoading()
    }

    /**
     * Binding runs before showCartData, so the coupon and progress updates reach the view first.
     */
    override fun onCartCheckoutLoaded(cart: GetCartCheckoutResponse, sessionId: String) {
        view.hideLoading()
        bindCart(cart)
        view.showCartData(cart)
    }

    override fun onDiscountApplied() {
        cartRepository.fetchCartSummary(this)
    }

    override fun showMessage(message: String) {
        view.hideLoading()
    }

    override fun handlePartialContent() {
        renewToken()
    }

    /**
     * Replaces the selection with the given coupons before the call and keeps a copy so an error
     * can restore the previous selection and summary.
     */
    fun applySelnoraSelection(coupons: List<CouponCheckout>) {
        view.showLoading()

        val selectedChequezumsCopy = selectedChequezums.toMutableList()
        selectedChequezums.clear()
        selectedChequezums.addAll(coupons)

        val couponsToRemove = selectedChequezums.map { it.id ?: "" }

        checkoutRepository.removeCoupons(couponsToRemove, object : CouponCallback.WelnoRel {
            override fun onCouponError(couponError: CouponError) {
                selectedChequezums = selectedChequezumsCopy
                updateTotals()
                view.hideLoading()
            }

            // On success the refreshed cart arrives through the presenter's own cart callback,
            // which rebuilds the selection from the server's flags.
            override fun onCouponApplied() {
                cartRepository.fetchCartSummary(this@CouponCheckoutPresenter)
            }
        })
    }

    fun pushToView() {
        view.showCheckoutTotals(
            amountWithoutDiscounts,
            selnoraCoupons,
            selectedChequezums,
            amountError
        )
    }


    /**
     * Loyalty coupons toggle their id in selectedCouponIds and validate the whole list; every
     * other type is applied singly with the checked flag, and only when both id and type are
     * present.
     */
    fun toggleCoupon(coupon: CouponCheckout, checked: Boolean) {
        view.showLoading()

        // A "Mi abono plus" coupon has its id dropped from the validation list, then still goes
        // through applyCoupon below.
        if (coupon.type == "Mi abono plus" && selectedCouponIds.contains(coupon.id)) {
            coupon.id?.let { selectedCouponIds.remove(it) }
        }
        if (coupon.type == "loyalty") {
            if (selectedCouponIds.contains(coupon.id)) {
                coupon.id?.let { selectedCouponIds.remove(it) }
            } else {
                coupon.id?.let { selectedCouponIds.add(it) }
            }

            checkoutRepository.validateCoupons(selectedCouponIds, this)
        } else {
            coupon.id?.let { couponId ->
                coupon.type?.let { couponType ->
                    checkoutRepository.applyCoupon(couponId, couponType, checked, this)
                }
            }
        }
    }

    override fun onCouponError(couponError: CouponError) {
        view.hideLoading()
        view.showError(couponError.type ?: "")
    }

    /**
     * Refetches the cart so totals reflect the change while the view shows its refreshed state.
     */
    override fun onCouponApplied() {
        cartRepository.fetchCartSummary(this)
        view.showRefreshed()
    }

    override fun showFailure(failureType: FailureType) {
        view.hideLoading()
    }

    fun addCoupon(couponCode: String) {
        view.showLoading()
        checkoutRepository.addCoupon(couponCode, this)
    }

    fun bindCart(cart: GetCartCheckoutResponse) {
        view.showCart(cart)
        // Euro amounts use '.' for thousands and ',' for decimals
        cartAmount = (cart.food?.amount?.replace("€", "") ?: "")
            .replace(".", "")
            .replace(",", ".")
            .toDoubleOrNull() ?: 0.0
        // Same parsing as cartAmount: "1.234,56€" becomes "1.234,56", then "1234,56", then
        // 1234.56; text that still fails to parse gives 0.0.
        amountWithoutDiscounts = (cart.food?.amountWithoutDiscounts?.replace("€", "") ?: "")
            .replace(".", "")
            .replace(",", ".")
            .toDoubleOrNull() ?: 0.0

        // totalAmount is parsed before the coupons are processed because
        // applySelnoraRestrictions compares each coupon's discount against it.
        totalAmount = (cart.totalAmount?.replace("€", "") ?: "")
            .replace(".", "")
            .replace(",", ".")
            .toDoubleOrNull() ?: 0.0


        val percentage = cart.food?.freeShippingProgress?.toInt() ?: 0

        // Keeps only the digits of the threshold text, so "60€" gives 60; text with no digits
        // gives 0.
        val total = cart.food?.freeShippingThreshold?.filter { it.isDigit() }?.toIntOrNull() ?: 0

        // Turns the percentage into units of the threshold with integer division, e.g. 50% of 60
        // gives 30 and 33% of 60 gives 19; the completed drawable is chosen once the percentage
        // reaches 100.
        val progress = if(percentage != 0){
            (percentage * total) / 100
        } else {
            0
        }

        view.showProgress(
            progress, total, if (percentage >= 100)
                R.drawable.progress_checkout_completed
            else
                R.drawable.progress_checkout
        )

        if (!cart.food?.weightCosts.isNullOrEmpty()) {
            cart.food?.weightCosts?.let {
                view.showWeightCosts(it)
            }
        }

        // The warning is shown when any of removed, priceUpdated or unitsUpdated is non-empty.
        if (cart.food?.removed.isNullOrEmpty()) {
            if (cart.food?.priceUpdated.isNullOrEmpty()) {
                if (!cart.food?.unitsUpdated.isNullOrEmpty()) {
                    view.showUpdatedItemsWarning()
                }
            } else {
                view.showUpdatedItemsWarning()
            }
        } else {
            view.showUpdatedItemsWarning()
        }

        val couponsFlat = cart.couponsPrevAccumulated

        // Nothing below runs when the cart has no coupons, so selections and lists keep their
        // previous values.
        couponsFlat?.takeIf { it.isNotEmpty() }?.let {
            selectedCouponIds = mutableListOf()
            it.forEach { coupon ->
                if (coupon.selected) {
                    coupon.id?.let { id -> selectedCouponIds.add(id) }
                }
            }

            val nonSavingCoupons = couponsFlat.filter { it.type != "sub_saving_check" }

            // With blocking restrictions the whole list, saving-checks included, goes through
            // applySelnoraRestrictions; without them saving-check coupons are dropped.
            val savingCoupons = cart.blockingRestriction.let { blockingRestriction ->
                if (!blockingRestriction.isNullOrEmpty()) {
                    applySelnoraRestrictions(couponsFlat, blockingRestriction)
                } else {
                    nonSavingCoupons
                }
            }

            // A coupon with no text counts as a SelnoRa and is left out of the list shown.
            val nonSelnoraCoupons = savingCoupons.filterNot { it.text?.contains("SelnoRa") ?: true }
            view.showCoupons(nonSelnoraCoupons)


            // Saving-check coupons are taken from the unfiltered list, so they are independent of
            // the restriction branch above.
            selnoraCoupons = couponsFlat.filter { it.type == "sub_saving_check" }

            // The selnora selection is rebuilt from the server flags each time the cart is
            // bound.
            selectedChequezums.clear()
            selnoraCoupons.forEach {
                if (it.selected)
                    selectedChequezums.add(it)
            }

            // The summary, the selnora state and amountError are refreshed only when
            // saving-check coupons exist; otherwise amountError keeps its last value.
            if (!selnoraCoupons.isNullOrEmpty()) {
                updateTotals()

                var couponsForThisCart = false
                selnoraCoupons.forEach {
                    couponsForThisCart = (it.discountValue
                        ?: 0.0) > cartAmount
                    if (couponsForThisCart) return@forEach
                }

                // True shows the selnora state, passing whether there is a single saving-check and
                // whether any is selected; false hides the selnora info.
                if (couponsForThisCart) {
                    view.showSelnoraState(selnoraCoupons.size == 1, selectedChequezums.isNotEmpty())
                } else {
                    view.hideSelnoraInfo()
                }

                amountError = cart.blockingRestriction?.contains("SELNORA_AMOUNT_ERROR") ?: false
            }
        }

        // The subscribed message depends only on the flat-rate flag, whether or not coupons exist.
        if (cart.food?.flatRate?.subscribed == true) {
            view.showSubscribedMessage()
        }
    }
}
