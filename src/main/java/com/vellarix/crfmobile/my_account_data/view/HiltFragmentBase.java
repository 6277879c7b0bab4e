/*
 * Gives DeleteAccountBottomSheet a Hilt component manager, created on first use, and injects it
 * once. onAttach casts the generated component to DeleteAccountBottomSheetInjector and fills the
 * sheet's fields.
 */
package com.vellarix.crfmobile.my_account_data.view;

import android.content.Context;

import androidx.annotation.CallSuper;

import app.base.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Base for DeleteAccountBottomSheet: injects it once, on first attach, through the activity's component. */
public abstract class HiltFragmentBase extends BaseBottomSheetDialog implements GeneratedComponentManagerHolder {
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

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The flag is set before injecting, so a sheet attached again after a detach is not
		// injected a second time and keeps the objects it already holds.
		if (!injected) {
			injected = true;
			((DeleteAccountBottomSheetInjector) generatedComponent()).inject((DeleteAccountBottomSheet) this);
		}
	}
}
