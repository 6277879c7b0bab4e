/*
 * Static setter that assigns the given ClubCardListPresenter, as given, to a WalletCardsFragment's
 * presenter field.
 */
package com.vellarix.crfmobile.wallet.view;

import app.factory.ClubCardListPresenter;

public final class WalletCardFieldInjector {
    public static void setWalletCardDetail(WalletCardsFragment walletCardsFragment, ClubCardListPresenter clubCardListPresenter) {
        walletCardsFragment.presenter = clubCardListPresenter;
    }
}
