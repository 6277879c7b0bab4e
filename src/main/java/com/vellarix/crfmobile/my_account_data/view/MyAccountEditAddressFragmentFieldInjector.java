/*
 * Static setter storing the given AddressFormPresenter2 in MyAccountEditAddressFragment's
 * mEditAddressPresenter field, replacing any earlier value.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.AddressFormPresenter2;

public final class MyAccountEditAddressFragmentFieldInjector
{
	public static void injectField(MyAccountEditAddressFragment target, AddressFormPresenter2 presenter) {
		target.mEditAddressPresenter = presenter;
	}
}
