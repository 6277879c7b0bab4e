package com.evverel.renmebex.features.shoplist;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

/**
 * Same injection scheme as the other base activities, with ShopListActivity as the injection
 * target.
 */
public abstract class ShopListBaseActivity<V extends ViewBinding> extends BaseBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * Null unless the application is a GeneratedComponentManager, so onDestroy guards against null.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

    ShopListBaseActivity() {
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
        // Injection runs when the context becomes available, so it always comes before onCreate.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHolder() {
        // The holder is created only for a GeneratedComponentManager application.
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
        // The framework factory is the fallback for ViewModels that DefaultViewModelFactories does not create.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on the volatile field, so only one manager is created across
        // threads.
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
        // Set before injecting, so a call made again during injection does nothing.
        if (!injected) {
            injected = true;
            ((ShopListActivityComponent) generatedComponent()).inject(
                    (ShopListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the creation extras can be read.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHolder skipped the GeneratedComponentManager branch.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
