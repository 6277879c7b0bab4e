package com.vellarix.crfmobile.my_account_data.view;

import android.content.Context;

import androidx.annotation.CallSuper;

import app.base.BaseFragment2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Base for MyDataBillingFragment: injects it once, on first attach, through the activity's component. */
public abstract class HiltAccountDataFragmentD extends BaseFragment2 implements GeneratedComponentManagerHolder {
	private FragmentComponentManager componentManager;
	private boolean injected = false;

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) componentManager = new FragmentComponentManager(this);
		return componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/** Makes sure the fragment's component is built before it is used. */
	protected void ensureContext() {
		generatedComponent();
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (!injected) {
			injected = true;
			((MyDataBillingFragmentInjector) generatedComponent()).inject((MyDataBillingFragment) this);
		}
	}
}
