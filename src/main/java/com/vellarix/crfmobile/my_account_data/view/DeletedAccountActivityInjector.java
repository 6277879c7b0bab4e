/*
 * Single-method contract for injecting dependencies into a DeletedAccountActivity.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface DeletedAccountActivityInjector
{
	void inject(DeletedAccountActivity activity);
}
