package app.callbacks2

import app.coupon2.logMessage
import com.vellarix.crfmobile.model.checkout.ActivateEmployeeDiscountRequest
import com.vellarix.crfmobile.model.checkout.ActivateLoyaltyCouponRequest
import com.vellarix.crfmobile.model.checkout.ActivateNoLoyaltyCouponRequest
import com.vellarix.crfmobile.model.checkout.AddSelnoraCouponsRequest
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.AllowSubstitutions
import com.vellarix.crfmobile.model.checkout.CheckoutBillingData
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

/**
 * The checkout calls of the cart, over the cookie-based service as the cart calls are; each request
 * is logged and enqueued, and its result reaches the given callback.
 */
class CheckoutService {

    private val service get() = RetrofitService.instance.carrefourCookieService

    private fun Call<String>.send(callback: Callback<String>) {
        logMessage(request().toString())
        enqueue(callback)
    }

    /** The cart summary's "delete cart": the cart is emptied (the summary then loads it again). */
    fun getCheckout(callback: Callback<String>) = service.deleteCart().send(callback)

    fun getCheckoutInfo(callback: Callback<String>) = service.getCheckoutRecommendedProducts().send(callback)

    fun validateCoupons(couponIds: List<String>, callback: Callback<String>) =
        service.validateLoyaltyCoupons(ActivateLoyaltyCouponRequest(couponIds)).send(callback)

    fun applyCoupon(couponId: String, type: String, selected: Boolean, callback: Callback<String>) =
        service.applyCoupon(couponId, ActivateNoLoyaltyCouponRequest(selected, type)).send(callback)

    /** A coupon code the customer typed goes to the cart as a selected coupon. */
    fun addCoupon(couponCode: String, callback: Callback<String>) =
        service.applyCoupon(couponCode, ActivateNoLoyaltyCouponRequest(selected = true)).send(callback)

    fun setSelnoraCoupons(couponIds: List<String>, callback: Callback<String>) =
        service.setSelnoraCoupons(AddSelnoraCouponsRequest(couponIds)).send(callback)

    fun setUseBalance(useBalance: Boolean, callback: Callback<String>) =
        service.setEmployeeDiscount(ActivateEmployeeDiscountRequest(useBalance)).send(callback)

    fun setAllowSubstitutions(allowSubstitutions: AllowSubstitutions, callback: Callback<String>) =
        service.setAllowSubstitutions(allowSubstitutions).send(callback)

    fun setDeliveryPoint(driveId: String?, addressId: String?, callback: Callback<String>) =
        service.setDeliveryPoint(driveId, addressId).send(callback)

    fun setTimeSlot(timeSlotId: String, callback: Callback<String>) = service.setTimeSlot(timeSlotId).send(callback)

    /** The sale point goes under its kind ("postal_code", "store_id"). */
    fun setRalriVio(value: String, type: String, callback: Callback<String>) =
        service.setSalePoint(mapOf(type to value)).send(callback)

    fun setDeliveryAddress(addressId: String, address: AddressInfoCheckout, callback: Callback<String>) =
        service.setDeliveryAddress(addressId, address).send(callback)

    fun setBillingData(billingData: CheckoutBillingData, callback: Callback<String>) =
        service.setBillingData(billingData).send(callback)
}
