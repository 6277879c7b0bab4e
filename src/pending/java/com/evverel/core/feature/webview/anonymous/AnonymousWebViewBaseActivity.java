/*
 * This base activity gets its dependencies through a lazily created ActivityComponentManager. The
 * constructor registers a context-available listener that calls inject. That method casts
 * generatedComponent() to WebViewActivityComponent and hands it this activity as a
 * C4AnonymousWebViewActivity, at most once per instance. onCreate then prepares a
 * SavedStateHandleHolder when the application implements GeneratedComponentManager, and onDestroy
 * clears it. ViewModels come from a DefaultViewModelFactories factory that wraps the superclass
 * factory.
 */
package com.evverel.core.feature.webview.anonymous;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class AnonymousWebViewBaseActivity extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * This field is assigned only by initSavedStateHolder, and only when the application
     * implements GeneratedComponentManager; otherwise it stays null, which is why onDestroy checks
     * it.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

    /**
     * The listener is registered at construction, so it is in place before the context becomes
     * available; the package-private constructor limits subclasses to this package.
     */
    AnonymousWebViewBaseActivity() {
        // Starts the listener to inject the Activity during context available.
        registerContextListener();
    }

    /**
     * Creates a {@link qx.a_2} that returns the component specific to this
     * Activity. Subclasses may override.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Registers a listener to perform injection of the Activity before {@link #onCreate} is called.
     */
    private void registerContextListener() {
        // The listener fires whenever a context becomes available, and the injected flag turns
        // every call after the first into a no-op.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHolder() {
        // If the application does not implement GeneratedComponentManager, the holder stays null
        // and no creation extras are set.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only on a holder that reports itself invalid, so a valid holder keeps
            // the extras it already has.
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
        // This uses double-checked locking: the volatile field plus the second null check under
        // the lock make createComponentManager run at most once, even if two threads race, while
        // later calls skip the lock.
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
        if (!injected) {
            // The flag is set before the inject call, so a re-entrant call during injection does
            // nothing; if the component does not implement WebViewActivityComponent, the cast
            // throws ClassCastException.
            injected = true;
            ((WebViewActivityComponent) generatedComponent()).inject(
                    (C4AnonymousWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels that
        // DefaultViewModelFactories does not supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the holder is prepared only once the base activity
        // has finished its own creation.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guards the case where initSavedStateHolder skipped the GeneratedComponentManager
        // branch.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
