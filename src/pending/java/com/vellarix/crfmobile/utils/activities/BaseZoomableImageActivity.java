package com.vellarix.crfmobile.utils.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import qx.g;

import tx.b_2;
import tx.c;
import tx.e;

/**
 * Base for the zoomable image screen: creates its component manager lazily, injects once on
 * context availability, and wraps the default ViewModel factory.
 */
public abstract class BaseZoomableImageActivity extends BaseActivity implements c {

    private final Object componentLock = new Object();

    /**
     * Volatile makes the double-checked init in getComponentManager correct.
     */
    private volatile qx.a_2 componentManager;
    private g lifecycleHandle;

    private boolean injected = false;

    BaseZoomableImageActivity() {
        // Injection waits for the context callback, which fires before onCreate's body.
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
        // Without a b_2 application no handle is created and onDestroy skips the release.
        if (getApplication() instanceof b_2) {
            lifecycleHandle = getComponentManager().b();
            if (lifecycleHandle.b()) {
                lifecycleHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHandle != null) {
            // Null when onCreate obtained no handle.
            lifecycleHandle.a();
        }
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    public final qx.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Rechecked under the lock so the manager is created once.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());

    }

    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }

    protected void injectActivityOnce() {
        // Set before injecting, so repeat callbacks and failed attempts never inject again.
        if (!injected) {
            injected = true;
            ((ZoomableImageInjector) Sb()).injectActivity(
                    (ZoomableImageActivity) e.a(this));
        }
    }
}
