package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressFragment;

/**
 * Implemented by the component so the address choice's base can request field injection.
 */
public interface AddressFragmentInjector {

    void injectAddressFragment(CheckoutShippingAddressFragment fragment);
}
