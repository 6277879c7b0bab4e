/*
 * Injection entry point that CouponDetailHiltFragment casts its component to.
 */
package app.gamification.injection;

import com.vellarix.crfmobile.gamification.view.GamificationCouponDetailFragment;

public interface CouponDetailInjector {
    void inject(GamificationCouponDetailFragment gamificationCouponDetailFragment);
}
