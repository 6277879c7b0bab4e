/*
 * Contract through which a component fills a NewClubCardActivity's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface NewClubCardInjector {
    void injectNewClubCard(NewClubCardActivity newClubCardActivity);
}
