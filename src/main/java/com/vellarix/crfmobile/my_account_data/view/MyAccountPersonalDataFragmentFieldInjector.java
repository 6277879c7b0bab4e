/*
 * Static setter storing the given CustomerInfoPresenter in MyAccountPersonalDataFragment's
 * mPresenter field, replacing any earlier value.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.CustomerInfoPresenter;

public final class MyAccountPersonalDataFragmentFieldInjector
{
	public static void injectField(MyAccountPersonalDataFragment target, CustomerInfoPresenter presenter) {
		target.mPresenter = presenter;
	}
}
