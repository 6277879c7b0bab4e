package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.AddressFormPresenter;

public final class AddAddressFragmentFieldInjector
{
	/**
	 * Replaces any earlier presenter; null is not checked.
	 */
	public static void injectField(AddAddressFragment target, AddressFormPresenter presenter) {
		target.mPresenter = presenter;
	}
}
