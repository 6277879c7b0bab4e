package com.evverel.renmebex.features.viewer.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

/**
 * Base for ViewerActivity with the same lazy manager, single injection and saved-state holder as
 * the other bases.
 */
public abstract class ViewerBaseActivity<V extends ViewBinding> extends BaseBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * Stays null unless the application is a GeneratedComponentManager.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

    ViewerBaseActivity() {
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
        // Registered in the constructor so injection happens before onCreate.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHolder() {
        // Only a GeneratedComponentManager application supplies the holder.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the framework factory through the DefaultViewModelFactories wrapper.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking, so the manager is created only once.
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
        // Injects only on the first call.
        if (!injected) {
            injected = true;
            ((ViewerActivityComponent) generatedComponent()).inject((ViewerActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the creation extras are ready.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            // Guards the case where no holder was created.
            savedStateHolder.clear();
        }
    }
}
