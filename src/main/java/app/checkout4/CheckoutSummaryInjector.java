/*
 * Holds one static helper that puts a CartCheckoutPresenter, passed as view, into a
 * CheckoutSummaryFragment's public presenter field.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryFragment;

import app.checkout3.CartCheckoutPresenter;

public final class CheckoutSummaryInjector {

    public static void injectSummaryFragment(
            CheckoutSummaryFragment fragment,
            CartCheckoutPresenter view
    ) {
        // A later call overwrites the earlier presenter; null is stored as is.
        fragment.presenter = view;
    }
}
