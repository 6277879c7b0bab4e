/*
 * Contract through which a component fills a PassCatchmentActivity's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface PassCatchmentInjector {
    void injectPassCatchment(PassCatchmentActivity passCatchmentActivity);
}
