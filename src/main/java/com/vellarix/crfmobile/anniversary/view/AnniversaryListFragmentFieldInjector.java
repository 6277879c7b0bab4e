/*
 * Assigns the given AnniversaryViewModel to the fragment's presenter field, with no null check.
 */
package com.vellarix.crfmobile.anniversary.view;

import app.anniversary2.AnniversaryViewModel;

public final class AnniversaryListFragmentFieldInjector {
    public static void injectFields(AnniversaryListFragment instance, AnniversaryViewModel presenter) {
        instance.presenter = presenter;
    }
}
