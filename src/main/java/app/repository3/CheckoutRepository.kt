/*
 * Forwards each checkout step to checkoutCall, wrapping the listener in a callback made for that
 * one request, so no state is kept between calls. Each method is an expression body and returns
 * whatever the service call returns. checkoutCall must be assigned before any call.
 */
package app.repository3

import app.callbacks2.ActionResultCallback
import app.callbacks2.CartChangesCallback
import app.callbacks2.CheckoutService
import app.callbacks2.ClearCartCallback
import app.callbacks2.CouponCallback
import app.callbacks2.DiscountCallback
import app.callbacks2.ErrorMessageCallback
import app.callbacks2.RecommendedProductsCallback
import app.callbacks2.ReloadCallback
import app.callbacks2.ValueCallback
import app.customer.CustomerRepository
import app.ecommerce3.CompletionCallback
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.AllowSubstitutions
import com.vellarix.crfmobile.model.checkout.CheckoutBillingData

/**
 * The checkout steps of the cart (coupons, discounts, substitutions, delivery point, time slot,
 * address and billing): each wraps its listener in the callback that reads the answer.
 */
class CheckoutRepository {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so every method
     * depends on it being set first.
     */
    lateinit var checkoutCall: CheckoutService
    lateinit var customerRepository: CustomerRepository

    /**
     * Neither read of the checkout takes arguments; only the callback type tells their answers
     * apart.
     */
    fun getCheckout(listener: ClearCartCallback.ClearCartListener) =
        checkoutCall.getCheckout(ClearCartCallback(listener))

    fun getCheckoutInfo(listener: RecommendedProductsCallback.RecommendedProductsView) =
        checkoutCall.getCheckoutInfo(RecommendedProductsCallback(listener))

    /**
     * Validating and applying a coupon share DiscountCallback, so one listener can serve both
     * answers.
     */
    fun validateCoupons(couponIds: List<String>, listener: DiscountCallback.DiscountCallbackListener) =
        checkoutCall.validateCoupons(couponIds, DiscountCallback(listener))

    fun applyCoupon(couponId: String, type: String, selected: Boolean, listener: DiscountCallback.DiscountCallbackListener) =
        checkoutCall.applyCoupon(couponId, type, selected, DiscountCallback(listener))

    /**
     * Adding by code and removeCoupons report through the same CouponCallback listener type.
     */
    fun addCoupon(couponCode: String, listener: CouponCallback.WelnoRel) =
        checkoutCall.addCoupon(couponCode, CouponCallback(listener))

    /** Sends the coupons that stay selected; the others are taken off. */
    fun removeCoupons(couponIds: List<String>, listener: CouponCallback.WelnoRel) =
        checkoutCall.setSelnoraCoupons(couponIds, CouponCallback(listener))

    fun setUseBalance(useBalance: Boolean, listener: ReloadCallback.ReloadListener) =
        checkoutCall.setUseBalance(useBalance, ReloadCallback(listener))

    fun setAllowSubstitutions(allowSubstitutions: AllowSubstitutions, listener: CompletionCallback.CompletionListener) =
        checkoutCall.setAllowSubstitutions(allowSubstitutions, CompletionCallback(listener))

    /**
     * Either id may be null and is passed on unchanged; nothing here checks that one of them is
     * set.
     */
    fun setDeliveryPoint(driveId: String?, addressId: String?, listener: ErrorMessageCallback.ErrorMessageView) =
        checkoutCall.setDeliveryPoint(driveId, addressId, ErrorMessageCallback(listener))

    /** A confirmed slot ends the slot step (StatusView.onDone); setting a delivery point loads its slots instead. */
    fun setTimeSlot(timeSlotId: String, listener: app.callbacks2.StatusCallback.StatusView) =
        checkoutCall.setTimeSlot(timeSlotId, app.callbacks2.StatusCallback(listener))

    /**
     * Value and type are forwarded as they are, and the answer reaches the listener through
     * CartChangesCallback.
     */
    fun setRalriVio(value: String, type: String, listener: CartChangesCallback.CartChangesListener) =
        checkoutCall.setRalriVio(value, type, CartChangesCallback(listener))

    /** The address goes with the instructions given for it. */
    fun setDeliveryAddress(addressId: String, address: AddressInfoCheckout, instructions: String, listener: ActionResultCallback.ActionResultView) =
        checkoutCall.setDeliveryAddress(addressId, address.copy(instructions = instructions), ActionResultCallback(listener))

    /**
     * Billing data is sent as given, unlike the address, which is copied with its instructions
     * first.
     */
    fun setBillingData(billingData: CheckoutBillingData, listener: ValueCallback.ValueView) =
        checkoutCall.setBillingData(billingData, ValueCallback(listener))
}
