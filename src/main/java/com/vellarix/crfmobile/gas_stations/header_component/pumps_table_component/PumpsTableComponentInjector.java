package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component;

/**
 * Implemented by the object that generatedComponent() returns; it fills a PumpsTableComponent's fields.
 */
public interface PumpsTableComponentInjector {
    void injectPumpsTableComponent(PumpsTableComponent pumpsTableComponent);
}
