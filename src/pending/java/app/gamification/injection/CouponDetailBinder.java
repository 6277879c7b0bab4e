/*
 * Stores the given CouponPresenter in a GamificationCouponDetailFragment's presenter field,
 * replacing any earlier value.
 */
package app.gamification.injection;

import com.vellarix.crfmobile.gamification.view.GamificationCouponDetailFragment;

import coupon2.CouponPresenter;

public final class CouponDetailBinder {
    public static void bindCouponViewModel(GamificationCouponDetailFragment fragment, CouponPresenter presenter) {
        fragment.presenter = presenter;
    }
}
