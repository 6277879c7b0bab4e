package com.vellarix.crfmobile.my_account_data.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import qx.g;
import tx.b_2;
import tx.c;

/**
 * Base for MyAccountDataActivity; injection runs from the context-available callback, so it
 * happens before subclass onCreate code.
 */
public abstract class HiltMyAccountDataActivity
		extends BaseActivity
		implements c
{

	private g viewModelExtras;
	HiltMyAccountDataActivity() {
		super();
		// Registered in the constructor so the listener is in place before the activity receives
		// its first context.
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
		// Extras are set up only when the application implements b_2; otherwise viewModelExtras
		// stays null and onDestroy skips it.
		if (getApplication() instanceof b_2) {
			viewModelExtras = componentManager().b();
			// Creation extras are supplied only when the extras object reports it needs them.
			if (viewModelExtras.b()) {
				viewModelExtras.c(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final Object Sb() {
		return componentManager().Sb();
	}

	private volatile qx.a_2 componentManager;

	private final Object componentLock = new Object();

	/**
	 * Double-checked locking: volatile plus the lock ensure a single manager across threads.
	 */
	public final qx.a_2 componentManager() {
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
		return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}

	protected qx.a_2 createComponentManager() {
		return new qx.a_2(this);
	}

	/**
	 * Guarded so that repeated context-available callbacks inject only once.
	 */
	protected void inject() {
		if(!injected) {
			injected = true;
			((MyAccountDataActivityInjector) Sb()).inject((MyAccountDataActivity) tx.e.a(this));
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
		// not b_2.
		if (viewModelExtras != null) {
			viewModelExtras.a();
		}
	}
}
