/*
 * Static setter that stores the given PersonalDataPresenter in UserDataEditFragment's presenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.PersonalDataPresenter;

public final class UserDataEditFragmentFieldInjector
{
	public static void injectField(UserDataEditFragment target, PersonalDataPresenter presenter) {
		target.presenter = presenter;
	}
}
