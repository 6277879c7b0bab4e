/*
 * Static setter that stores the given DeleteAccountPresenter in the bottom sheet's presenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.DeleteAccountPresenter;

public final class DeleteAccountBottomSheetFieldInjector
{
	public static void injectField(DeleteAccountBottomSheet target, DeleteAccountPresenter presenter) {
		target.presenter = presenter;
	}
}
