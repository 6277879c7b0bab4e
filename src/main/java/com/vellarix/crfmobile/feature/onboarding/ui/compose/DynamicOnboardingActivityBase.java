/*
 * Hilt-style base for DynamicOnboardingActivity, following the same sequence as the other activity
 * bases. A context listener registered in the constructor injects fields once, through a lazily
 * created ActivityComponentManager. onCreate then fetches the SavedStateHandleHolder from that
 * manager and fills in missing creation extras, and onDestroy clears it. Default ViewModel
 * creation goes through Hilt's activity factory.
 */
package com.vellarix.crfmobile.feature.onboarding.ui.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DynamicOnboardingActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Assigned only in inject() and cleared in onDestroy; it stays null if the application is not
     * a GeneratedComponentManager.
     */
    private SavedStateHandleHolder componentManager;
    /**
     * volatile, paired with componentLock, for the double-checked creation in getComponent.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    /**
     * Makes a repeated context-available callback a no-op.
     */
    private boolean injected = false;

    DynamicOnboardingActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires during super.onCreate, before inject() runs, so field injection precedes
                // holder setup.
                injectActivity();
            }
        });
    }

    private void inject() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Only runs when the application implements GeneratedComponentManager; otherwise componentManager stays null
            // and onDestroy skips its cleanup.
            componentManager = getComponent().getSavedStateHandleHolder();
            // Extras are set only when the holder is invalid; a valid holder is left untouched.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ActivityComponentManager getComponent() {
        // Double-checked locking: the unlocked fast path returns an existing manager, and the
        // locked recheck keeps creation to one instance.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Subclasses may override it; it is reached only through getComponent, once per instance.
     */
    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    // Runs the member injection for this activity only once
    protected void injectActivity() {
        if (!injected) {
            // Set before injecting, so an exception from the injector is not retried on a later
            // callback.
            injected = true;
            // The cast fails with ClassCastException if generatedComponent() does not return a
            // DynamicOnboardingActivityInjector.
            DynamicOnboardingActivityInjector activityInjector = ((DynamicOnboardingActivityInjector) generatedComponent());
            // Relies on this object's runtime class being DynamicOnboardingActivity.
            DynamicOnboardingActivity thisActivity = UnsafeCasts.unsafeCast(this);

            activityInjector.injectDynamicOnboardingActivity(thisActivity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in Hilt's activity factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the component already exists from the injection step.
        inject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers applications that are not GeneratedComponentManagers, where
        // inject() never set the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
