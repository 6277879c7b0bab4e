/*
 * Assigns a DeliveryInstructionsPresenter to a CheckoutShippingInstructionsFragment's presenter
 * field, storing the value as passed with no null check.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingInstructionsFragment;

import checkout.presenter.DeliveryInstructionsPresenter;

public final class InstructionsFragmentHelper {

    public static void injectInto(CheckoutShippingInstructionsFragment instance, DeliveryInstructionsPresenter presenter) {
        instance.presenter = presenter;
    }
}
