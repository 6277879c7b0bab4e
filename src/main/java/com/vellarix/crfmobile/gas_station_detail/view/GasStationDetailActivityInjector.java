package com.vellarix.crfmobile.gas_station_detail.view;

/**
 * Implemented by the object that generatedComponent() returns; it fills a GasStationDetailActivity's fields.
 */
public interface GasStationDetailActivityInjector {
    void injectGasStationDetailActivity(GasStationDetailActivity activity);
}
