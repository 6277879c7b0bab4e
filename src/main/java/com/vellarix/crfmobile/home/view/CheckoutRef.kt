/*
 * Wraps the activity's openModularCheckout call as a no-argument function value.
 */
package com.vellarix.crfmobile.home.view

class CheckoutRef(
    private val activity: HomeActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openModularCheckout()
    }
}
