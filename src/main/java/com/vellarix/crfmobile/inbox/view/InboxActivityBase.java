/*
 * Wires the inbox activity into Hilt dependency injection. The constructor registers a
 * context-available listener that injects the activity once, through an activity component that is
 * built lazily under a lock. onCreate takes the saved-state handle holder from that component and
 * seeds it with the default view-model creation extras, and onDestroy clears the holder again.
 * View models are built with a factory that wraps the default one.
 */
package com.vellarix.crfmobile.inbox.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

public abstract class InboxActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created lazily by getComponentManager; volatile, so the double-checked lock hands other
     * threads a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManagerHandle;
    /**
     * Keeps a repeated context-available callback from injecting twice.
     */
    private boolean injected = false;

    InboxActivityBase() {
        // The listener fires once the base context is attached, before onCreate, so injected
        // fields are set before subclass onCreate code reads them.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }


    /**
     * The handle is only set when the application implements GeneratedComponentManager; onDestroy checks for null
     * because of that.
     */
    private void initViewModelExtras() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {

                componentManagerHandle = getComponentManager().getSavedStateHandleHolder();

                // Extras are written only while the holder reports itself invalid.
                if (componentManagerHandle.isInvalid()) {
                    componentManagerHandle.setExtras(getDefaultViewModelCreationExtras());
                }
        }

    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable factory, and getComponentManager calls it at most once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }


    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((InboxActivityInjector) generatedComponent()).injectInboxActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( componentManagerHandle != null) {
            componentManagerHandle.clear();
        }
    }
}
