/*
 * Contract through which a component fills a PaymentCardDetailActivity's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface PaymentCardDetailInjector {
    void injectPaymentCardDetail(PaymentCardDetailActivity paymentCardDetailActivity);
}
