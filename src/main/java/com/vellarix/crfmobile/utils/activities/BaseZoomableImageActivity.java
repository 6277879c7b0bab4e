/*
 * Injects ZoomableImageActivity through one lazily built ActivityComponentManager. The constructor
 * hooks a context-available listener that injects at most once via ZoomableImageInjector. onCreate
 * then pulls the saved-state handle holder from the same manager, seeding an invalid one with
 * default creation extras, and onDestroy releases it.
 */
package com.vellarix.crfmobile.utils.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseZoomableImageActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Dedicated monitor, locked only while the manager is first created.
     */
    private final Object componentLock = new Object();

    /**
     * Volatile so the lock-free read in getComponentManager never sees a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder lifecycleHandle;

    /**
     * Flipped on the first injection attempt so repeated callbacks do nothing.
     */
    private boolean injected = false;

    /**
     * Package-private, limiting subclasses to this package; the listener is registered before any
     * context is available.
     */
    BaseZoomableImageActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseZoomableImageActivity.this.injectActivityOnce();
            }
        });
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        // Without a GeneratedComponentManager application no handle is created and onDestroy skips the release.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleHandle.isInvalid()) {
                // Existing extras of a valid holder are kept; only an invalid holder is given the
                // defaults.
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the holder only if injectIfNeeded obtained one.
        if (lifecycleHandle != null) {
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The outer null check avoids locking once created; the inner one, under componentLock,
        // prevents duplicate managers when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Default ViewModel creation goes through Hilt's activity factory, with the superclass
        // factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }

    /**
     * Overridable creation hook; getComponentManager calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!injected) {
            // The flag is raised before injecting, so a throwing injection is not retried. The
            // casts fail unless the component implements ZoomableImageInjector and this is a
            // ZoomableImageActivity.
            injected = true;
            ((ZoomableImageInjector) generatedComponent()).injectActivity(
                    (ZoomableImageActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
