package com.vellarix.crfmobile.club.view;

import dashboard.ClubCardsPresenter;

public final class ClubSubviewMembersInjector{

    public static void injectClubSubviewDependency(BravoTroListFragment owner, ClubCardsPresenter presenter) {
        // Writes the field directly, so presenter must stay visible to this package.
        owner.presenter = presenter;
    }

}
