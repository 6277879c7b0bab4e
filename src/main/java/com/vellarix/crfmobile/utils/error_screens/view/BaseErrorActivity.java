/*
 * Adds a Hilt activity component, one-time field injection and Hilt-aware ViewModel creation on
 * top of AppCompatActivity. A listener registered in the constructor fires once a context is
 * available, fetches the component from the lazily created ActivityComponentManager and injects
 * the activity as an ErrorScreenActivity through ErrorActivityInjector. After super.onCreate the
 * manager's SavedStateHandleHolder receives the default ViewModel creation extras, and onDestroy
 * clears it again. All paths share one manager, built at most once per instance.
 */
package com.vellarix.crfmobile.utils.error_screens.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseErrorActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    // Created lazily under componentManagerLock; volatile for double-checked locking.
    private volatile ActivityComponentManager activityComponentManager;
    /**
     * Stays null unless onCreate finds the application to be a GeneratedComponentManager;
     * onDestroy relies on that null check.
     */
    private SavedStateHandleHolder viewModelComponentHolder;

    // Lock guarding activityComponentManager.
    private final Object componentManagerLock = new Object();

    // Whether the inject method has be called or not.
    private boolean injected = false;

    BaseErrorActivity() {
        // The listener must exist before the context does, which is why it is added here rather
        // than in onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Fired from the start of ComponentActivity's onCreate, so the presenter
                        // field is set before subclass onCreate code uses it.
                        injectOnContextAvailable();
                    }
                });
    }

    private void initViewModelExtras() {
        // Skips the holder lookup entirely when the application does not implement
        // GeneratedComponentManager.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentHolder = activityComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets this activity's default creation extras; a valid one is
            // left untouched.
            if (viewModelComponentHolder.isInvalid()) {
                viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to activityComponentManager(), creating the manager on the first call.
        return activityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Fast path without locking once the manager has been published.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock ensures only one manager is created when threads
                // race.
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Overridable factory for the manager, invoked once per instance by
     * activityComponentManager().
     */
    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnContextAvailable() {
        // Guards against a second context callback injecting the fields again.
        if (!injected) {
            // The component must implement ErrorActivityInjector and the instance must be an
            // ErrorScreenActivity, otherwise the casts throw ClassCastException.
            injected = true;
            ((ErrorActivityInjector) generatedComponent())
                    .injectActivity((ErrorScreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in as the delegate for ViewModels that Hilt does not
        // create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, when injection from the context listener has already
        // happened.
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null if the application check in onCreate failed, hence the guard.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }
}
