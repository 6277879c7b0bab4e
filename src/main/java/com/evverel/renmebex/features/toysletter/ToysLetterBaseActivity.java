package com.evverel.renmebex.features.toysletter;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.base.BaseBindingActivity;

/**
 * Base for ToysLetterActivity: injects from the context-available listener and creates its
 * component manager lazily.
 */
public abstract class ToysLetterBaseActivity<V extends ViewBinding>
        extends BaseBindingActivity<V>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
     * Set only when the application is a GeneratedComponentManager; otherwise it stays null until destroy.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHolder;

    ToysLetterBaseActivity() {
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
        // The listener fires before onCreate, so dependencies exist when subclass code runs.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHolder() {
        // Any other application type leaves savedStateHolder null.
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
        // DefaultViewModelFactories decorates the framework factory, and the framework factory is used as its
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking; the volatile field makes the instance safely visible to other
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
        // The flag guarantees at most one injection per instance.
        if (!injected) {
            injected = true;
            ((ToysLetterActivityComponent) generatedComponent()).inject(
                    (ToysLetterActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because the extras depend on state set up there.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            // Releases the holder only when one was created.
            savedStateHolder.clear();
        }
    }
}
