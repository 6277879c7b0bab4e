/*
 * Assigns the given AnniversaryCouponViewModel to the fragment's presenter field, with no null
 * check.
 */
package com.vellarix.crfmobile.anniversary.view;

import app.anniversary2.AnniversaryCouponViewModel;

public final class AnniversaryGiftFragmentFieldInjector {
    public static void injectFields(AnniversaryGiftFragment instance, AnniversaryCouponViewModel viewModel) {
        instance.presenter = viewModel;
    }
}
