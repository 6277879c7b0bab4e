/*
 * Declares one method taking a CheckoutSummaryFragment to inject, for a component to implement.
 */
package app.checkout4;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryFragment;

public interface CheckoutSummaryComponent {
    void injectSummaryFragment(CheckoutSummaryFragment injectTarget);
}
