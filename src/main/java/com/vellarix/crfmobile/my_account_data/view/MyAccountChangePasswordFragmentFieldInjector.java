/*
 * Static setter storing the given AccountSettingsPresenter in MyAccountChangePasswordFragment's
 * mMyAccountUserDataPresenter field; nothing else happens.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.AccountSettingsPresenter;

public final class MyAccountChangePasswordFragmentFieldInjector
{
	public static void injectField(MyAccountChangePasswordFragment target, AccountSettingsPresenter presenter) {
		target.mMyAccountUserDataPresenter = presenter;
	}
}
