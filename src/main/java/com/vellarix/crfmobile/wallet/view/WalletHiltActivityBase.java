/*
 * Gives an activity its Hilt-supplied fields and looks after the component's saved-state holder. A
 * listener registered in the constructor calls inject when the context becomes available; inject
 * casts the component to WalletActivityInjector and passes itself in as WalletActivity, only the
 * first time. onCreate then asks the same lazily built manager for its SavedStateHandleHolder,
 * which onDestroy clears. ViewModels are created through Hilt's activity factory, falling back to
 * the default one.
 */
package com.vellarix.crfmobile.wallet.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class WalletHiltActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleHandle;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The listener must be added before onCreate runs, because that is when the androidx activity
     * fires context-available callbacks; adding it from the constructor guarantees this.
     */
    WalletHiltActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                WalletHiltActivityBase.this.inject();
            }
        });
    }

    private void initLifecycleComponent() {
        // Only applications of type GeneratedComponentManager get a lifecycle handle; otherwise lifecycleHandle stays
        // null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder handle = componentManager().getSavedStateHandleHolder();
            this.lifecycleHandle = handle;
            // Only a holder that reports itself invalid is given this activity's default creation
            // extras; otherwise it is left unchanged.
            if (handle.isInvalid()) {
                this.lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // The lock is taken only while no manager exists, and the repeated check inside it
            // makes sure a single manager is created even if two threads arrive together.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels it provides from the component and passes every
        // other request to the given default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Once the flag is set, repeat calls skip injection, so the fields are never reassigned
        // for this instance.
        if (!this.injected) {
            this.injected = true;
            ((WalletActivityInjector) generatedComponent()).injectWallet((WalletActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLifecycleComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder activityComponentLifecycle = this.lifecycleHandle;
        // Null when onCreate never set up a handle, for example when the application is not GeneratedComponentManager.
        if (activityComponentLifecycle != null) {
            activityComponentLifecycle.clear();
        }
    }
}
