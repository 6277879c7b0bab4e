/*
 * Hilt-style base for the PumpsTableComponent layout view. Its constructor injects fields right
 * after super(context, attrs), using a ViewComponentManager that getComponent builds on first use.
 * The injected flag keeps a second injectView call from injecting again.
 */
package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PumpsTableComponentBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
    /**
     * Created on first getComponent call without locking, unlike the activity bases.
     */
    private ViewComponentManager component;
    private boolean injected;

    PumpsTableComponentBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the base constructor, so the fields are set before a subclass constructor
        // body executes.
        injectView();
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ViewComponentManager getComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    protected ViewComponentManager createComponent() {
        return new ViewComponentManager(this, false);
    }

    protected void injectView() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component is not a
            // PumpsTableComponentInjector.
            PumpsTableComponentInjector viewInjector = ((PumpsTableComponentInjector) generatedComponent());
            PumpsTableComponent thisView = UnsafeCasts.unsafeCast(this);

            viewInjector.injectPumpsTableComponent(thisView);
        }
    }
}
