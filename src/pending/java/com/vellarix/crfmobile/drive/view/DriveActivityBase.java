package com.vellarix.crfmobile.drive.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import qx.g;

import app.base.BaseActivity;

import tx.c;
import tx.e;

/**
 * Activity base that injects once, when the context becomes available, and ties the ViewModel
 * component to the lifecycle.
 */
public abstract class DriveActivityBase extends BaseActivity implements c {

	// Lock object to control the creation of the component manager
	private final Object componentManagerLock = new Object();

	// Generated Component
	private volatile qx.a_2 activityComponentManager;

	// Generated Component
	private g componentManager;

	// Flag that controls if the activity has been injected
	private boolean injected = false;

	/**
	 * Registering in the constructor makes injection run before onCreate.
	 */
	DriveActivityBase() {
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
	public final Object Sb() {
		return getActivityComponentManager().Sb();
	}

	/**
	 * Double-checked locking on a volatile field, so only one manager is ever created.
	 */
	public final qx.a_2 getActivityComponentManager() {
		if (activityComponentManager == null) {
			synchronized (componentManagerLock) {
				if (activityComponentManager == null) {
					activityComponentManager = createComponentManager();
				}
			}
		}
		return activityComponentManager;
	}

	protected qx.a_2 createComponentManager() {
		return new qx.a_2(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return px.a_2.a(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	/**
	 * The flag is set first, so repeated context callbacks inject only once.
	 */
	protected void inject() {
		if (!injected) {
			injected = true;
			DriveActivityInjector injector = (DriveActivityInjector) Sb();
			DriveActivity activity = (DriveActivity) e.a(this);
			injector.inject(activity);
		}
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setupViewModelComponent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when setup was skipped because the application is not a tx.b_2.
		if (componentManager != null) {
			componentManager.a();
		}
	}

	/**
	 * Does nothing unless the application implements tx.b_2.
	 */
	private void setupViewModelComponent() {
		if (!(getApplication() instanceof tx.b_2)) {
			return;
		}
		componentManager = getActivityComponentManager().b();
		if (componentManager.b()) {
			componentManager.c(getDefaultViewModelCreationExtras());
		}
	}

}
