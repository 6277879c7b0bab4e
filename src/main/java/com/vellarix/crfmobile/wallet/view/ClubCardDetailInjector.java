/*
 * ClubCardHiltActivityBase.inject casts its component to this type and calls it once.
 */
package com.vellarix.crfmobile.wallet.view;

public interface ClubCardDetailInjector {
    void injectClubCardDetail(ClubCardDetailActivity clubCardDetailActivity);
}
