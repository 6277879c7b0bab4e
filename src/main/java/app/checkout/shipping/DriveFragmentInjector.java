/*
 * Declares the one method used to inject a CheckoutShippingDriveFragment.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDriveFragment;

public interface DriveFragmentInjector {

    void injectDriveFragment(CheckoutShippingDriveFragment fragment);
}
