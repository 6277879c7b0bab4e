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
public abstract class SfcBaseActivity extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This is the component manager for this Activity.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Lock object for ensuring thread safety with respect to the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * A flag for whether the Activity is injected.
     */
    private boolean injected = false;

    /**
     * Null unless the application is a GeneratedComponentManager.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

    SfcBaseActivity() {
        // Starts the listener to inject the Activity during context available.
        registerContextListener();
    }

    /**
     * Creates a {@link dagger.hilt.android.internal.managers.ActivityComponentManager} that returns the component specific to this
     * Activity. Subclasses may override.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
            ((MainActivityComponent) generatedComponent()).inject(
                    (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the framework factory as the fallback for the DefaultViewModelFactories wrapper.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
            savedStateHolder.clear();
        }
    }
}
