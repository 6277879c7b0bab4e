/*
 * Gives an activity built on BaseActivity its own Hilt activity component, one-time field
 * injection and Hilt-aware ViewModel creation. The constructor registers a context listener that,
 * once a context exists, takes the component from the lazily built ActivityComponentManager and
 * injects the running activity as a KOGsmErrorActivity. onCreate then prepares the manager's
 * SavedStateHandleHolder with the default ViewModel creation extras, and onDestroy clears that
 * holder. Injection, the component accessor and the holder setup all go through the same manager,
 * which is created at most once per instance.
 */
package com.vellarix.crfmobile.utils.error_screens.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseComponentActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Created lazily under componentManagerLock; volatile for double-checked locking.
    private volatile ActivityComponentManager activityComponentManager;
    /**
     * Assigned in onCreate only when the application passes the type check; otherwise it stays
     * null, which onDestroy tests before clearing.
     */
    private SavedStateHandleHolder viewModelComponentHolder;

    // Lock guarding activityComponentManager.
    private final Object componentManagerLock = new Object();

    // Whether the inject method has be called or not.
    private boolean injected = false;

    BaseComponentActivity() {
        // Registering in the constructor puts the listener in place before any context exists, so
        // the injection callback cannot be missed.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // ComponentActivity dispatches this at the start of its onCreate, so
                        // injected fields are set before subclass code in onCreate runs.
                        injectOnContextAvailable();
                    }
                });
    }

    private void initViewModelExtras() {
        // When the application is not a component holder, no SavedStateHandleHolder is looked up
        // or kept.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            viewModelComponentHolder = activityComponentManager().getSavedStateHandleHolder();
            // Extras are attached only when the holder reports itself invalid, so a holder that is
            // already set up keeps what it has.
            if (viewModelComponentHolder.isInvalid()) {
                viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through activityComponentManager(), so the first call here also builds the manager.
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // The unlocked first check keeps the lock off the path once the manager exists.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two threads that both passed the first check
                // still create only one manager.
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Protected so a subclass can supply another manager; called at most once per instance, from
     * activityComponentManager().
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnContextAvailable() {
        // The flag turns repeated context callbacks into no-ops, so injection runs once per
        // instance.
        if (!injected) {
            // The component must implement KOGsmErrorActivityInjector and the running instance
            // must be a KOGsmErrorActivity, or the casts below throw ClassCastException.
            injected = true;
            ((KOGsmErrorActivityInjector) generatedComponent())
                    .injectActivity((KOGsmErrorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initViewModelExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are built by the returned factory, and other ViewModels go to the
        // superclass factory passed in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder lookup, so clearing is conditional.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }
}
