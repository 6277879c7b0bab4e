/*
 * Declares the one entry point through which a component injects a
 * CheckoutShippingInstructionsFragment.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingInstructionsFragment;

public interface InstructionsFragmentInjector {

    void injectInstructionsFragment(CheckoutShippingInstructionsFragment fragment);
}
