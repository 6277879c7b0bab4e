/*
 * Static setter that assigns the given ClubCardDetailPresenter, as given, to a
 * ClubCardDetailActivity's presenter field.
 */
package com.vellarix.crfmobile.wallet.view;

import app.factory.ClubCardDetailPresenter;

public final class ClubCardDetailFieldInjector {
    public static void setClubCardDetailRecord(ClubCardDetailActivity clubCardDetailActivity, ClubCardDetailPresenter clubCardDetailPresenter) {
        clubCardDetailActivity.presenter = clubCardDetailPresenter;
    }
}
