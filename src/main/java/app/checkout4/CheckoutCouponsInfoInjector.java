/*
 * Holds one static helper that stores a CouponCheckoutPresenter, passed as view, in the fragment's
 * public presenter field.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsInfoFragment;

import app.checkout3.CouponCheckoutPresenter;

public final class CheckoutCouponsInfoInjector {

    public static void injectCouponsInfoFragment(
            CheckoutSummaryCouponsInfoFragment fragment,
            CouponCheckoutPresenter view
    ) {
        // Direct assignment with no null check, so passing null clears the presenter.
        fragment.presenter = view;
    }
}
