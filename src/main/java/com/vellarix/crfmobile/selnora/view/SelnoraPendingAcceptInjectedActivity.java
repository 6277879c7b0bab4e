package com.vellarix.crfmobile.selnora.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base activity whose members are injected when its context becomes available; the subclass must
 * be a SelnoraPendingAcceptActivity.
 */
public abstract class SelnoraPendingAcceptInjectedActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {

    // Lazily created by componentManager().
    private volatile ActivityComponentManager cachedComponentManager;

    // The lock for lazily initializing the component manager.
    private final Object componentLock = new Object();

    /** Returns the component managed by the {@link ActivityComponentManager}. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Returns the {@link ActivityComponentManager}. */
    public final ActivityComponentManager componentManager() {
        // Lazy singleton implementation.
        if (cachedComponentManager == null) {
            // Double-checked locking; volatile publishes the fully built manager to other threads.
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Creates the {@link ActivityComponentManager}.
     *
     * @return the {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Holder set up in onCreate and cleared in onDestroy.
    private SavedStateHandleHolder componentHelper;

    // Used to track if this activity was injected.
    private boolean injected = false;

    SelnoraPendingAcceptInjectedActivity() {
        // Registered in the constructor so that the listener is in place before the context
        // becomes available and injection runs before onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /** Injects the activity if not already injected. */
    protected void injectActivity() {
        if (!injected) {
            // Marked first so repeated context callbacks inject only once.
            injected = true;
            ((SelnoraPendingAcceptActivityInjector) generatedComponent())
                    .inject(
                            UnsafeCasts.<SelnoraPendingAcceptActivity>unsafeCast(
                                    this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models created here take their dependencies from the component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectOnCreate();
    }

    private void injectOnCreate() {
        // Only when the application hosts the generated components; otherwise no holder is set up
        // and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHelper = componentManager().getSavedStateHandleHolder();
            if (componentHelper.isInvalid()) {
                // Extras are given only to a holder that has none valid yet, so an existing holder
                // keeps its extras.
                componentHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentHelper != null) {
            // Null when injectOnCreate skipped setup, so the check keeps onDestroy from failing.
            componentHelper.clear();
        }
    }
}
