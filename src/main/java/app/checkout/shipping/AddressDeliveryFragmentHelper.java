/*
 * Assigns a DeliveryTimeSlotsPresenter to the presenter field of a
 * CheckoutShippingAddressDeliveryFragment and stores the argument as passed, with no null check.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment;

import checkout.presenter.DeliveryTimeSlotsPresenter;

public final class AddressDeliveryFragmentHelper {

    public static void injectInto(CheckoutShippingAddressDeliveryFragment instance, DeliveryTimeSlotsPresenter presenter) {
        instance.presenter = presenter;
    }
}
