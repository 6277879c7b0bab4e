/*
 * Contract through which a component fills a CardListHost's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface CardListInjector {
    void injectCardList(CardListHost cardListHost);
}
