package com.vellarix.crfmobile.inbox.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

/**
 * Base activity that injects InboxActivity once, as soon as a context is available.
 */
public abstract class InboxActivityBase extends BaseActivity implements tx.c {

    private volatile qx.a_2 componentManager;
    private final Object componentLock = new Object();
    private qx.g componentManagerHandle;
    private boolean injected = false;

    /**
     * The listener is registered in the constructor so injection runs before onCreate of
     * subclasses.
     */
    InboxActivityBase() {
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
     * The handle is only set when the application implements tx.b_2; onDestroy checks for null
     * because of that.
     */
    private void initViewModelExtras() {
        if (getApplication() instanceof tx.b_2) {

                componentManagerHandle = getComponentManager().b();

                if (componentManagerHandle.b()) {
                    componentManagerHandle.c(getDefaultViewModelCreationExtras());
                }
        }

    }
    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    /**
     * Double-checked locking on a volatile field creates the component manager at most once.
     */
    public final qx.a_2 getComponentManager() {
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

        return px.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }


    /**
     * The injected flag keeps repeated context callbacks from injecting twice.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((InboxActivityInjector) Sb()).injectInboxActivity(tx.e.a(this));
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
            componentManagerHandle.a();
        }
    }
}
