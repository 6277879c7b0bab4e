/*
 * Hilt base for the drive activity on top of BaseActivity. A listener registered in the
 * constructor injects the activity once, when its context becomes available, through a lazily
 * created activity component manager. onCreate attaches the saved-state holder for view models
 * only when the application implements GeneratedComponentManager, and onDestroy clears it. The
 * wrapped default factory lets Hilt build view models with their dependencies.
 */
package com.vellarix.crfmobile.drive.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DriveActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

	// Lock object to control the creation of the component manager
	private final Object componentManagerLock = new Object();

	// Generated Component
	private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

	// Generated Component
	private SavedStateHandleHolder componentManager;

	// Flag that controls if the activity has been injected
	private boolean injected = false;

	DriveActivityBase() {
		// Registering in the constructor puts the listener in place before the context becomes
		// available, so injection cannot be missed.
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
		// The volatile field lets later calls skip the lock; the recheck inside the lock keeps
		// concurrent first calls from building two managers.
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

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt view models are built by Hilt's factory; any other request falls through to the
		// wrapped default factory.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			// Set before the injector runs, so a second listener call or a re-entrant call does
			// nothing.
			injected = true;
			// Throws ClassCastException if the activity component does not implement
			// DriveActivityInjector.
			DriveActivityInjector injector = (DriveActivityInjector) generatedComponent();
			DriveActivity activity = (DriveActivity) UnsafeCasts.unsafeCast(this);
			injector.inject(activity);
		}
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Called after super.onCreate so the default view-model creation extras are ready for
		// setExtras.
		setupViewModelComponent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when setup was skipped because the application is not a GeneratedComponentManager.
		if (componentManager != null) {
			componentManager.clear();
		}
	}

	/**
	 * Does nothing unless the application implements GeneratedComponentManager.
	 */
	private void setupViewModelComponent() {
		if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
			return;
		}
		componentManager = getActivityComponentManager().getSavedStateHandleHolder();
		// Extras are supplied only when the holder reports it lacks valid ones, leaving an already
		// valid holder untouched.
		if (componentManager.isInvalid()) {
			componentManager.setExtras(getDefaultViewModelCreationExtras());
		}
	}

}
