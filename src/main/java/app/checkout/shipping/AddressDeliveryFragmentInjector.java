/*
 * Declares the one entry point through which a component injects a
 * CheckoutShippingAddressDeliveryFragment.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment;

public interface AddressDeliveryFragmentInjector {

    void injectAddressDeliveryFragment(CheckoutShippingAddressDeliveryFragment fragment);
}
