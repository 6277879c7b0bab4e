package com.evverel.sfc;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * FragmentActivity base for MainActivity that injects before onCreate and keeps one component
 * manager.
 */
public abstract class SfcBaseActivity extends FragmentActivity implements tx.c {
    /**
     * This is the component manager for this Activity.
     */
    private volatile qx.a_2 componentManager;

    /**
     * Lock object for ensuring thread safety with respect to the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * A flag for whether the Activity is injected.
     */
    private boolean injected = false;

    /**
     * Null unless the application is a tx.b_2.
     */
    private qx.g savedStateHolder;

    SfcBaseActivity() {
        // Starts the listener to inject the Activity during context available.
        registerContextListener();
    }

    /**
     * Creates a {@link qx.a_2} that returns the component specific to this
     * Activity. Subclasses may override.
     */
    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }

    /**
     * Registers a listener to perform injection of the Activity before {@link #onCreate} is called.
     */
    private void registerContextListener() {
        // The context-available listener runs before onCreate, so MainActivity fields are set in
        // time.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHolder() {
        // Other application types skip the holder entirely.
        if (getApplication() instanceof tx.b_2) {
            savedStateHolder = getComponentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    public final qx.a_2 getComponentManager() {
        // Double-checked locking on the volatile manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Injection happens at most once per instance.
        if (!injected) {
            injected = true;
            ((MainActivityComponent) Sb()).inject(
                    (MainActivity) tx.e.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the framework factory as the fallback for the px.a_2 wrapper.
        return px.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to follow super.onCreate so the creation extras can be read.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the holder branch was skipped.
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }
}
