/*
 * Assigns the given GamificationTokenPresenter straight to the fragment's presenter field, with no
 * null check.
 */
package com.vellarix.crfmobile.anniversary.view;

import app.anniversary2.GamificationTokenPresenter;

public final class AnniversaryFiftyVideoFragmentFieldInjector {
    public static void injectFields(AnniversaryFiftyVideoFragment instance, GamificationTokenPresenter presenter) {
        instance.presenter = presenter;
    }
}
