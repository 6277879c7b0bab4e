/*
 * Static setter that stores a PaymentConfirmationPresenter in the activity's field E, which must
 * be visible within this package.
 */
package com.vellarix.crfmobile.ticket.view;

import paymentconfirmation.PaymentConfirmationPresenter;

public final class PaymentConfirmationActivityDependencies {
    public static void setDependency(PaymentConfirmationActivity injectedActivity, PaymentConfirmationPresenter dependency) {
        injectedActivity.E = dependency;
    }
}
