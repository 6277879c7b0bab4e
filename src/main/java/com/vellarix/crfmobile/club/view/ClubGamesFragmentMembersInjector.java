/*
 * Static helper that stores a given GamesPresenter in a ClubGamesFragment's presenter field.
 */
package com.vellarix.crfmobile.club.view;

import club.telsanor.GamesPresenter;

public final class ClubGamesFragmentMembersInjector{

    public static void injectClubGamesFragmentDependency(ClubGamesFragment owner, GamesPresenter presenter) {
        owner.presenter = presenter;
    }

}
