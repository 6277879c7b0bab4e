package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingFragment;

/**
 * Implemented by the component so the shipping summary's base can request field injection.
 */
public interface ShippingFragmentInjector {

    void injectShippingFragment(CheckoutShippingFragment fragment);
}
