package com.vellarix.crfmobile.feature.onboarding.ui.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import qx.a_2;
import qx.g;

import tx.b_2;
import tx.c;
import tx.e;

/**
 * Base for DynamicOnboardingActivity that builds its component lazily and fills the activity's
 * fields before its own setup runs.
 */
public abstract class DynamicOnboardingActivityBase extends AppCompatActivity implements c {
    private g componentManager;
    private volatile a_2 component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering in the constructor makes injection run when the context becomes available, which
     * is before onCreate reaches subclass code.
     */
    DynamicOnboardingActivityBase() {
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

    private void inject() {
        if (getApplication() instanceof b_2) {
            // Only runs when the application implements b_2; otherwise componentManager stays null
            // and onDestroy skips its cleanup.
            componentManager = getComponent().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object Sb() {
        return getComponent().Sb();
    }

    public final a_2 getComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once set, and the
        // second check keeps two threads from creating two components.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected a_2 createComponent() {
        return new a_2(this);
    }

    // Runs the member injection for this activity only once
    protected void injectActivity() {
        // The flag makes a second context callback a no-op, so fields are assigned once per
        // instance.
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException if Sb() does not return a
            // DynamicOnboardingActivityInjector.
            DynamicOnboardingActivityInjector activityInjector = ((DynamicOnboardingActivityInjector) Sb());
            DynamicOnboardingActivity thisActivity = e.a(this);

            activityInjector.injectDynamicOnboardingActivity(thisActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            componentManager.a();
        }
    }
}
