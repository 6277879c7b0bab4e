/*
 * A single static helper that stores a LocationManager2 in the activity's locationManager field,
 * replacing any earlier value.
 */
package com.vellarix.crfmobile.gas_station_detail.view;

import app.location.LocationManager2;

/** An injection class for {@link GasStationDetailActivity}. */
public final class GasStationDetailFieldInjector {

    public static void injectPresenter(GasStationDetailActivity gasStationDetailActivity, LocationManager2 presenter) {
        gasStationDetailActivity.locationManager = presenter;
    }
}
