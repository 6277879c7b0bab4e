package com.vellarix.crfmobile.ticket.view;

/**
 * Method the component exposes so BasePaymentConfirmationActivity can inject a
 * PaymentConfirmationActivity.
 */
public interface PaymentConfirmationInjector {
    void injectActivity(PaymentConfirmationActivity activity);
}
