package com.vellarix.crfmobile.store_information.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import qx.g;

import tx.b_2;
import tx.c;
import tx.e;

/**
 * Base for the store information screen: builds its component once, injects the activity once when
 * a context becomes available, and routes default ViewModel creation through px.a_2.
 */
public abstract class BaseStoreInformationActivity extends FragmentActivity implements c {

    private final Object componentLock = new Object();

    /**
     * Volatile so the double-checked lazy init in getComponentManager publishes a fully built
     * instance to other threads.
     */
    private volatile qx.a_2 componentManager;
    private g lifecycleHandle;

    private boolean injected = false;

    BaseStoreInformationActivity() {
        // Registered in the constructor so injection runs when the context is attached, before
        // onCreate's body runs.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseStoreInformationActivity.this.injectActivityOnce();
            }
        });
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; only applications implementing b_2 get a lifecycle handle,
        // otherwise it stays null.
        injectIfNeeded();
    }

    private void injectIfNeeded() {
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
            // Null when the application is not a b_2, so the handle is only released if one was
            // obtained.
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
                    // Second null check under the lock stops two threads each creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }

    protected void injectActivityOnce() {
        // The flag makes repeat context callbacks a no-op; it is set before injecting, so a
        // failing injection is not retried.
        if (!injected) {
            injected = true;
            ((StoreInformationInjector) Sb()).injectActivity(
                    (StoreInformationActivity) e.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());

    }
}
