/*
 * Hooks a MyAccountDataActivity into Hilt. The constructor registers a listener that injects the
 * activity through MyAccountDataActivityInjector once a context is available. The
 * ActivityComponentManager is built lazily on first use. onCreate sets up the saved-state holder
 * used for view model extras, and onDestroy clears it.
 */
package com.vellarix.crfmobile.my_account_data.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltMyAccountDataActivity
		extends BaseActivity
		implements GeneratedComponentManagerHolder
{

	/**
	 * Holder taken from the component manager; its extras are filled from the default creation
	 * extras only while it reports itself invalid.
	 */
	private SavedStateHandleHolder viewModelExtras;
	HiltMyAccountDataActivity() {
		super();
		// Registered in the constructor so the listener exists before the activity first gets a
		// context; inject is idempotent, so repeated notifications do nothing.
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void setupViewModelExtras() {
		// Extras are set up only when the application implements GeneratedComponentManager; otherwise viewModelExtras
		// stays null and onDestroy skips it.
		if (getApplication() instanceof GeneratedComponentManager) {
			viewModelExtras = componentManager().getSavedStateHandleHolder();
			if (viewModelExtras.isInvalid()) {
				viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	private final Object componentLock = new Object();

	public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
		// Double-checked locking: only the first caller under componentLock creates the manager,
		// and the volatile field lets other threads see it.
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
		// The base factory is passed to Hilt's activity factory as its delegate.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
	}

	protected void inject() {
		if(!injected) {
			// The flag is set before inject runs, so a second call is a no-op even if the first
			// one threw.
			injected = true;
			((MyAccountDataActivityInjector) generatedComponent()).inject((MyAccountDataActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}



	private boolean injected = false;

	@CallSuper
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViewModelExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when setupViewModelExtras never assigned it, for example when the application is
		// not GeneratedComponentManager.
		if (viewModelExtras != null) {
			viewModelExtras.clear();
		}
	}
}
