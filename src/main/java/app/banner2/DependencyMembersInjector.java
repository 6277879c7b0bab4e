/*
 * Assigns the given LocationManager2 directly to a BannerPresenter's locationManager field,
 * replacing any earlier value.
 */
package app.banner2;

import app.location.LocationManager2;

public final class DependencyMembersInjector {
    public static void injectLocationManager(BannerPresenter injectorInstance, LocationManager2 locationProvider) {
        injectorInstance.locationManager = locationProvider;
    }
}
