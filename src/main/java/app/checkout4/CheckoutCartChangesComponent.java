/*
 * Declares the single inject call the cart-changes base fragment makes, after casting its
 * component to this type and passing itself as a CheckoutCartChangesFragment.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment;

public interface CheckoutCartChangesComponent {
    void injectCartChangesFragment(CheckoutCartChangesFragment injectTarget);
}
