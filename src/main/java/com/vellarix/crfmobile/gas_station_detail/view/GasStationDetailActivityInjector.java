package com.vellarix.crfmobile.gas_station_detail.view;

/**
 * Implemented by the object that Sb() returns; it fills a GasStationDetailActivity's fields.
 */
public interface GasStationDetailActivityInjector {
    void injectGasStationDetailActivity(GasStationDetailActivity activity);
}
