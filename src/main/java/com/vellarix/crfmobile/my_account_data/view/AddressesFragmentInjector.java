/*
 * Single-method contract for injecting dependencies into an AddressesFragment.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface AddressesFragmentInjector
{
	void inject(AddressesFragment fragment);
}
