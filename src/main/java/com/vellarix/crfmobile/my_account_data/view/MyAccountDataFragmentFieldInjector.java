/*
 * Static setter storing the given MyAccountUserDataPresenter in MyAccountDataFragment's mPresenter
 * field, overwriting any earlier value.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.MyAccountUserDataPresenter;

public final class MyAccountDataFragmentFieldInjector
{
	public static void injectField(MyAccountDataFragment target, MyAccountUserDataPresenter presenter) {
		target.mPresenter = presenter;
	}
}
