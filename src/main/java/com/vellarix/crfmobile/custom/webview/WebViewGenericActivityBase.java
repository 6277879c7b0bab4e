/*
 * Hilt base for the generic web-view activity. The constructor registers a context listener that
 * injects the activity once, through an activity component manager that is built lazily and only
 * once even when threads race. onCreate links the saved-state holder used by view models when the
 * application implements GeneratedComponentManager, and onDestroy clears that holder. The default
 * view-model factory is wrapped so Hilt view models get their dependencies.
 */
package com.vellarix.crfmobile.custom.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebViewGenericActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

	// Lock object to control the creation of the component manager
	private final Object componentManagerLock = new Object();

	// Generated Component
	private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

	// Generated Component
	private SavedStateHandleHolder componentManager;

	// Flag that controls if the activity has been injected
	private boolean injected = false;

	WebViewGenericActivityBase() {
		// Registered in the constructor so the listener is in place before onCreate, where the
		// activity reports its context as available and injection runs.
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(
			new OnContextAvailableListener() {
				@Override
				public void onContextAvailable(Context context) {
					inject();
				}
			});
	}

	@Override
	public final Object generatedComponent() {
		return getActivityComponentManager().generatedComponent();
	}

	public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
		// Double-checked creation: the volatile read skips the lock once the manager exists, and
		// the second check inside the lock stops two racing threads from each building a manager.
		if (activityComponentManager == null) {
			synchronized (componentManagerLock) {
				if (activityComponentManager == null) {
					activityComponentManager = createComponentManager();
				}
			}
		}
		return activityComponentManager;
	}

	protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Set before injecting, so repeated or re-entrant calls from the listener return at
			// once.
			injected = true;
			WebViewGenericActivityInjector injector = (WebViewGenericActivityInjector) generatedComponent();
			WebViewGenericActivity activity = (WebViewGenericActivity) UnsafeCasts.unsafeCast(this);
			injector.inject(activity);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory builds Hilt view models and hands every other request to the default
		// factory it wraps.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Runs after super.onCreate, by which point the context listener has already injected the
		// activity and the default creation extras can be read.
		setupViewModelComponent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when onCreate skipped setup because the application is not a GeneratedComponentManager.
		if (componentManager != null) {
			componentManager.clear();
		}
	}

	/**
	 * Returns early without a component when the application does not implement GeneratedComponentManager.
	 */
	private void setupViewModelComponent() {
		if (!(getApplication() instanceof GeneratedComponentManager)) {
			return;
		}
		// The holder comes from the same component manager that injection used, so both share one
		// activity component.
		componentManager = getActivityComponentManager().getSavedStateHandleHolder();
		// Passes the creation extras only when isInvalid() reports that they are needed.
		if (componentManager.isInvalid()) {
			componentManager.setExtras(getDefaultViewModelCreationExtras());
		}
	}

}
