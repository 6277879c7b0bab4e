/*
 * Entry point that HiltAddAddressFragment casts its component to for injecting AddAddressFragment.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface AddAddressFragmentInjector
{
	void inject(AddAddressFragment fragment);
}
