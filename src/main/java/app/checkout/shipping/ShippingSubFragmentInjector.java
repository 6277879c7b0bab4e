/*
 * Declares the one method a component uses to inject a CheckoutShippingDriveFragment2.
 */
package app.checkout.shipping;

public interface ShippingSubFragmentInjector {

    void injectShippingSubFragment(CheckoutShippingDriveFragment2 fragment);
}
