/*
 * Contract through which a component fills a WalletCardsFragment's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface WalletCardInjector {
    void injectWalletCard(WalletCardsFragment walletCardsFragment);
}
