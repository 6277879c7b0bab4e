/*
 * Builds the navigation actions that lead away from the checkout summary screen. One action
 * carries a nullable CartChanges argument packed into a Bundle, while the other two carry no
 * arguments and use ActionOnlyNavDirections. The private constructor leaves the companion
 * factories as the only way in.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CartChanges
import java.io.Serializable

class CheckoutSummaryDirections private constructor() {
  private data class ActionCheckoutSummaryFragmentToCheckoutCartChangesFragment(
    private val cartChanges: CartChanges?
  ) : NavDirections {
    override val actionId: Int = R.id.action_checkoutSummaryFragment_to_checkoutCartChangesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable under "cartChanges"; a null value is still written under that key.
        if (Parcelable::class.java.isAssignableFrom(CartChanges::class.java)) {
          result.putParcelable("cartChanges", this.cartChanges as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CartChanges::class.java)) {
          result.putSerializable("cartChanges", this.cartChanges as Serializable?)
        } else {
          // Thrown each time arguments is read, not when the action is created.
          throw UnsupportedOperationException(CartChanges::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * CheckResult makes lint warn when a built action is ignored instead of navigated.
     */
    @CheckResult
    public fun actionToCartChanges(cartChanges: CartChanges?): NavDirections =
        CheckoutSummaryDirections.ActionCheckoutSummaryFragmentToCheckoutCartChangesFragment(cartChanges)

    @CheckResult
    public fun actionToShippingDeliveryType(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkoutSummaryFragment_to_checkoutShippingDeliveryTypeFragment)

    @CheckResult
    public fun actionToShipping(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkoutSummaryFragment_to_checkoutShippingFragment)
  }
}
