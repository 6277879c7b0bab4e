/*
 * Static helper that stores a given AdvantagesPresenter in a ClubAdvantagesFragment's presenter
 * field.
 */
package com.vellarix.crfmobile.club.view;

import club.telsanor.AdvantagesPresenter;

public final class ClubItemMembersInjector{

    public static void injectClubItemDependency(ClubAdvantagesFragment owner, AdvantagesPresenter presenter) {
        owner.presenter = presenter;
    }

}
