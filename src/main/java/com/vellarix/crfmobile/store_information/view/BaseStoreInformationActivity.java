/*
 * Lazily creates one ActivityComponentManager and uses its component to inject the activity at
 * most once, from the context-available listener registered in the constructor. onCreate
 * afterwards takes the manager's saved-state handle holder, seeding it with default creation
 * extras if it is invalid, and onDestroy clears it. injectActivityOnce needs the component to
 * implement StoreInformationInjector and the runtime class to be StoreInformationActivity.
 */
package com.vellarix.crfmobile.store_information.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the store information screen: builds its component once, injects the activity once when
 * a context becomes available, and routes default ViewModel creation through DefaultViewModelFactories.
 */
public abstract class BaseStoreInformationActivity extends FragmentActivity implements GeneratedComponentManager<Object> {

    /**
     * Monitor used only by getComponentManager to serialize the one-time creation of the manager.
     */
    private final Object componentLock = new Object();

    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private SavedStateHandleHolder lifecycleHandle;

    /**
     * Set on the first injection attempt; later context-available callbacks then skip injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must share this package; registering here puts the listener
     * in place before the activity's creation dispatches context availability.
     */
    BaseStoreInformationActivity() {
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
        // Runs after super.onCreate; only applications implementing GeneratedComponentManager get a lifecycle handle,
        // otherwise it stays null.
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHandle = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default extras; a valid one keeps its existing
            // state.
            if (lifecycleHandle.isInvalid()) {
                lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHandle != null) {
            // Null when the application is not a GeneratedComponentManager, so the handle is only released if one was
            // obtained.
            lifecycleHandle.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock after creation, and the inner
        // check stops two racing threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivityOnce() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried by a later
            // callback.
            injected = true;
            ((StoreInformationInjector) generatedComponent()).injectActivity(
                    (StoreInformationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Hilt's activity factory wraps the superclass factory, which it receives as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());

    }
}
