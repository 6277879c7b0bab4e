/*
 * Assigns a BillingPresenter to a CheckoutShippingBillFragment's presenter field and stores
 * whatever is passed, including null.
 */
package app.checkout.shipping;

import com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingBillFragment;

import checkout.presenter.BillingPresenter;

public final class BillFragmentHelper {

    public static void injectInto(CheckoutShippingBillFragment instance, BillingPresenter presenter) {
        instance.presenter = presenter;
    }
}
