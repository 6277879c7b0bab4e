/*
 * Hilt base for the drive shop-list fragment. A fragment component manager is built on first use
 * and never replaced. Each attach callback sets up a context wrapper bound to that component and
 * injects the fragment, and flags ensure each of those happens once. getContext exposes the
 * wrapper, the inflater is cloned with a matching wrapper, and the default view-model factory is
 * wrapped for Hilt view models.
 */
package com.vellarix.crfmobile.drive.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DriveShopListFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {

	// Lock object to control the creation of the component manager
	private final Object componentManagerLock = new Object();

	// Generated Component
	private volatile FragmentComponentManager componentManager;

	// Wrapped component context, created once on first use
	private ContextWrapper contextWrapper;

	// Flag that controls if the fragment has been injected
	private boolean injected = false;

	// When set, getContext() returns the wrapped context even without a host context
	private boolean injected2;

	private void initContext() {
		if (contextWrapper == null) {
			// Computed once at the first call from the host context; later attaches and getContext
			// calls reuse the same wrapper and flag.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			injected2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	protected void inject() {
		if (!injected) {
			// Marked before the injector runs, so the later of the two attach callbacks does not
			// inject twice.
			injected = true;
			DriveShopListFragmentInjector injector = (DriveShopListFragmentInjector) generatedComponent();
			DriveShopListFragment fragment = (DriveShopListFragment) UnsafeCasts.unsafeCast(this);
			injector.inject(fragment);
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// With no host context yet and injected2 false, this returns null as a plain fragment
		// would. Because injected2 is set only alongside the wrapper, a true flag means the
		// wrapper already exists.
		if (super.getContext() == null && !injected2) {
			return null;
		}
		initContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Requests for Hilt view models go to Hilt's factory, and all others go to the wrapped
		// default factory.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The wrapper is built before inject so injected code reading getContext() gets the
		// component-bound context.
		initContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Views inflated by this fragment receive a context wrapping the fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			// After creation the volatile read skips locking; the second check inside the lock
			// keeps concurrent first calls to one manager.
			synchronized (componentManagerLock) {
				if(componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@CallSuper
	@MainThread
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// A second attach to the same activity passes; one to a different activity fails, since
		// the existing wrapper is bound to the first.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not"
					+ " be retained.");
		initContext();
		// Both attach overloads call these; each step is guarded, so the second call is a no-op.
		inject();
	}

}
