/*
 * Holds one static helper that stores a CartChangesPresenter in a CheckoutCartChangesFragment's
 * public presenter field, with no null check.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment;

import app.checkout3.CartChangesPresenter;

public final class CheckoutCartChangesInjector {
    public static void injectCartChangesFragment(CheckoutCartChangesFragment fragment, CartChangesPresenter presenter) {
        // Plain field assignment, so a second call replaces the first presenter.
        fragment.presenter = presenter;
    }
}
