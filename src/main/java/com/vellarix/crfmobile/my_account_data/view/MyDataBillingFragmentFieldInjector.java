/*
 * Static setter that stores the given BillingDataPresenter in MyDataBillingFragment's presenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.BillingDataPresenter;

public final class MyDataBillingFragmentFieldInjector
{
	public static void injectField(MyDataBillingFragment target, BillingDataPresenter presenter) {
		target.presenter = presenter;
	}
}
