/*
 * Static helpers that inject dependencies into a BaseMallPresenter of any BaseView subtype by
 * assigning each argument straight to a field: mAlsavikRepository, mLocationManager and
 * mMyAccountManager. The three methods touch separate fields, so they can run in any order, and
 * each call replaces whatever value that field held.
 */
package app.checkout.payment2;

import app.location.LocationManager2;
import app.base.BaseView;
import app.repository3.AlsavikRepository;
import app.repository3.MyAccountManager;

public final class ComponentMembersInjector<T extends BaseView> {
    public static <T extends BaseView> void injectAlsavikRepository(BaseMallPresenter<T> baseMallPresenter, AlsavikRepository alsavikRepository) {
        baseMallPresenter.mAlsavikRepository = alsavikRepository;
    }

    public static <T extends BaseView> void injectLocationManager(BaseMallPresenter<T> baseMallPresenter, LocationManager2 locationManager2) {
        baseMallPresenter.mLocationManager = locationManager2;
    }

    public static <T extends BaseView> void injectMyAccountManager(BaseMallPresenter<T> baseMallPresenter, MyAccountManager myAccountManager) {
        baseMallPresenter.mMyAccountManager = myAccountManager;
    }
}
