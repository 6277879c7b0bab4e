/*
 * Single-method contract for injecting dependencies into a UserDataEditFragment.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface UserDataEditFragmentInjector
{
	void inject(UserDataEditFragment fragment);
}
