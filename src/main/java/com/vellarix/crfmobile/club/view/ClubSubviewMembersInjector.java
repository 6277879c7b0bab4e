/*
 * Static helper that stores a given ClubCardsListPresenter in a BravoTroListFragment's presenter
 * field.
 */
package com.vellarix.crfmobile.club.view;

import dashboard.ClubCardsListPresenter;

public final class ClubSubviewMembersInjector{

    public static void injectClubSubviewDependency(BravoTroListFragment owner, ClubCardsListPresenter presenter) {
        owner.presenter = presenter;
    }

}
