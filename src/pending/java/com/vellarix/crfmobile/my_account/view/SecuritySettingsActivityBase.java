package com.vellarix.crfmobile.my_account.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import tx.b_2;
import tx.c;

/**
 * Injects SecuritySettingsActivity once its context is available and manages a retained component
 * across its lifetime.
 */
public abstract class SecuritySettingsActivityBase extends BaseActivity implements c {
    private volatile qx.a_2 activityComponentManager;

    private final Object componentLock = new Object();

    private qx.g retainedManager;

    private boolean injected = false;

    SecuritySettingsActivityBase() {
        super();
        // Registering in the constructor ensures injection runs before onCreate code uses injected
        // fields.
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

    private void initRetainedManager() {
        // Without an application of that type no retained manager is set, and onDestroy skips its
        // cleanup.
        if (!(getApplication() instanceof b_2)) {
            return;
        }
        retainedManager = getActivityComponentManager().b();
        // Creation extras are passed only when the retained manager reports it needs them.
        if (retainedManager.b()) {
            retainedManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object Sb() {
        return getActivityComponentManager().Sb();
    }

    /**
     * Double-checked locking; the volatile field makes the published manager visible to other
     * threads.
     */
    public final qx.a_2 getActivityComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }


    protected qx.a_2 createActivityComponentManager() {
        return new qx.a_2(this);
    }


    // Injects this activity's dependencies only once.
    protected void injectActivity() {
        // The flag is set first so repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((SecuritySettingsActivityInjector) Sb()).inject(((SecuritySettingsActivity) tx.e.a(this)));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRetainedManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the retained manager, so cleanup is guarded.
        if (retainedManager != null) {
            retainedManager.a();
        }
    }

}
