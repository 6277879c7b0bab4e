/*
 * Static setter that stores the given AddressListPresenter in the AddressesFragment's mPresenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.AddressListPresenter;

public final class AddressesFragmentFieldInjector
{
	public static void injectField(AddressesFragment target, AddressListPresenter presenter) {
		target.mPresenter = presenter;
	}
}
