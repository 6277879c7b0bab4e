/*
 * Declares the one entry point that hands a CheckoutShippingDeliveryTypeFragment to an injecting
 * component.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDeliveryTypeFragment;

public interface DeliveryTypeFragmentInjector {

    void injectDeliveryTypeFragment(CheckoutShippingDeliveryTypeFragment fragment);
}
