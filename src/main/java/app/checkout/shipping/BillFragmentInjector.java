/*
 * Declares the one method a component uses to inject a CheckoutShippingBillFragment.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingBillFragment;

public interface BillFragmentInjector {

    void injectBillFragment(CheckoutShippingBillFragment fragment);
}
