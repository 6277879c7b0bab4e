/*
 * Builds the navigation directions that lead from the payment fragment to the finished and failed
 * checkout destinations, each as an action with no arguments.
 */
package com.vellarix.crfmobile.checkout.view.payment

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class CheckoutPayFragmentDirections {
  public companion object {
    /**
     * Marks callers that ignore the returned directions.
     */
    @CheckResult
    public fun actionCheckoutPayFragmentToCheckoutFinishedFailedFragment() :
        NavDirections = ActionOnlyNavDirections(R.id.action_checkoutPayFragment_to_checkoutFinishedFailedFragment)

    @CheckResult
    public fun actionCheckoutPayFragmentToCheckoutFinishedFragment2() :
        NavDirections = ActionOnlyNavDirections(R.id.action_checkoutPayFragment_to_checkoutFinishedFragment2)
  }
}
