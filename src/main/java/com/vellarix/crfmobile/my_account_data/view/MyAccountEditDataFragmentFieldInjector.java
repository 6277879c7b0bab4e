/*
 * Static setter storing the given AccountSettingsPresenter in MyAccountEditDataFragment's
 * mMyAccountEditDataPresenter field, replacing any earlier value.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.AccountSettingsPresenter;

public final class MyAccountEditDataFragmentFieldInjector
{
	public static void injectField(MyAccountEditDataFragment target, AccountSettingsPresenter presenter) {
		target.mMyAccountEditDataPresenter = presenter;
	}
}
