package app.checkout.shipping;

/**
 * Implemented by the component so the home delivery host's base can request field injection.
 */
public interface ShippingHomeFragmentInjector {

    void injectShippingHomeFragment(CheckoutShippingHomeFragment fragment);
}
