/*
 * Static setter that places the given LogoutPresenter into DeletedAccountActivity's presenter
 * field.
 */
package com.vellarix.crfmobile.my_account_data.view;

import app.myaccount.LogoutPresenter;

public final class DeletedAccountActivityFieldInjector
{
	public static void injectField(DeletedAccountActivity target, LogoutPresenter presenter) {
		target.presenter = presenter;
	}
}
