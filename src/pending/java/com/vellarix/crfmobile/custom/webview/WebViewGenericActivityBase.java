package com.vellarix.crfmobile.custom.webview;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import qx.g;

import tx.b_2;
import tx.c;
import tx.e;

/**
 * Activity base that injects once, when the context becomes available, and sets up a ViewModel
 * component in onCreate.
 */
public abstract class WebViewGenericActivityBase extends AppCompatActivity implements c {

	// Lock object to control the creation of the component manager
	private final Object componentManagerLock = new Object();

	// Generated Component
	private volatile qx.a_2 activityComponentManager;

	// Generated Component
	private g componentManager;

	// Flag that controls if the activity has been injected
	private boolean injected = false;

	/**
	 * The listener is registered in the constructor so injection happens before onCreate runs.
	 */
	WebViewGenericActivityBase() {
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
	 * Double-checked locking; the volatile field makes the published manager visible to other
	 * threads.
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

	/**
	 * Guarded by the flag, so repeated context callbacks inject only once.
	 */
	protected void inject() {
		if (!injected) {
			injected = true;
			WebViewGenericActivityInjector injector = (WebViewGenericActivityInjector) Sb();
			WebViewGenericActivity activity = (WebViewGenericActivity) e.a(this);
			injector.inject(activity);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return px.a_2.a(
			this,
			super.getDefaultViewModelProviderFactory());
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
		// Null when onCreate skipped setup because the application is not a b_2.
		if (componentManager != null) {
			componentManager.a();
		}
	}

	/**
	 * Returns early without a component when the application does not implement b_2.
	 */
	private void setupViewModelComponent() {
		if (!(getApplication() instanceof b_2)) {
			return;
		}
		componentManager = getActivityComponentManager().b();
		// Passes the creation extras only when b() reports that they are needed.
		if (componentManager.b()) {
			componentManager.c(getDefaultViewModelCreationExtras());
		}
	}

}
