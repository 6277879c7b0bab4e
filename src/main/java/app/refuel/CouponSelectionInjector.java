/*
 * Wires the four collaborators of a CouponSelectionPresenter by assigning its package-private
 * fields directly, one static setter per field, replacing any earlier value. The presenter uses
 * userSession and couponNavigator without null checks, so those should be set before its view is
 * attached or mall data arrives.
 */
package app.refuel;

import app.location.LocationManager2;
import app.repository3.ClubCardRepository;
import app.customer.CustomerRepository;
import app.repository3.AlsavikRepository;

public final class CouponSelectionInjector {

    public static void setMallProvider(CouponSelectionPresenter couponSelectionPresenter, LocationManager2 mallProvider) {
        couponSelectionPresenter.mallProvider = mallProvider;
    }

    public static void setMallRouter(CouponSelectionPresenter couponSelectionPresenter, AlsavikRepository couponSelectionRouter) {
        couponSelectionPresenter.mallRouter = couponSelectionRouter;
    }

    public static void setUserSession(CouponSelectionPresenter couponSelectionPresenter, CustomerRepository customerRepository) {
        couponSelectionPresenter.userSession = customerRepository;
    }

    public static void setCouponFlow(CouponSelectionPresenter couponSelectionPresenter, ClubCardRepository clubCardRepository) {
        couponSelectionPresenter.couponNavigator = clubCardRepository;
    }

}
