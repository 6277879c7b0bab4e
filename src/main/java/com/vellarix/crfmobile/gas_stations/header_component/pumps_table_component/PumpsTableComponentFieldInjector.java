/*
 * A single static helper that assigns a PumpsTablePresenter to the view's presenter field,
 * overwriting any earlier value.
 */
package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component;

/** An injection class for {@link PumpsTableComponent}. */
public final class PumpsTableComponentFieldInjector {

    public static void injectDependency(PumpsTableComponent pumpsTableComponent, PumpsTablePresenter dependency) {
        pumpsTableComponent.presenter = dependency;
    }
}
