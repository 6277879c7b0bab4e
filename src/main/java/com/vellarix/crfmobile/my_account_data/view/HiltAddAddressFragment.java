/*
 * Static setter that stores the given AddressFormPresenter in the AddAddressFragment's mPresenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment2;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hooks an AddAddressFragment into Hilt. Attaching wraps the host context, lazily builds a
 * FragmentComponentManager, and has its component, cast to AddAddressFragmentInjector, inject the
 * fragment once. getContext and onGetLayoutInflater hand out component-aware wrappers. The view
 * model factory goes through Hilt's fragment factory. The wrapper and the injection flag are set
 * once per instance and never reset.
 */
public abstract class HiltAddAddressFragment
		extends BaseFragment2
		implements GeneratedComponentManagerHolder {
	private ContextWrapper contextWrapper;
	/**
	 * When true, getContext keeps returning the wrapper even after the host context becomes null.
	 */
	private boolean contextAvailable;

	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Set before inject runs, so the two onAttach overloads inject at most once, and a throwing
	 * inject is not retried.
	 */
	private boolean injected = false;

	private void ensureContextWrapper() {
		if(this.contextWrapper == null) {
			this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	protected void injectIfNeeded() {
		if(!injected) {
			injected = true;
			((AddAddressFragmentInjector) generatedComponent()).inject((AddAddressFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();

	}

	@Override
	public Context getContext() {
		// Returns null only while detached with the flag false; otherwise the cached wrapper is
		// built if needed and returned.
		if(super.getContext() == null && !contextAvailable) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the clone see a wrapper bound to this fragment.
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
		// Double-checked locking on the volatile field: threads racing on first use create at most
		// one manager.
		if(componentManager == null) {
			synchronized(componentLock) {
				if(componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Passes on first attach, when no wrapper exists yet; later, the wrapper's activity must
		// be this same instance or the check fails with the message below.
		dagger.hilt.internal.Preconditions.checkState(
				contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}
}
