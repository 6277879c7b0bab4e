/*
 * Assigns a DriveRalriVioPresenter to the presenter field of a CheckoutShippingDriveFragment and
 * stores the argument as given, including null.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDriveFragment;

import checkout.presenter.DriveRalriVioPresenter;

public final class DriveFragmentHelper {

    public static void injectInto(CheckoutShippingDriveFragment instance, DriveRalriVioPresenter presenter) {
        instance.presenter = presenter;
    }
}
