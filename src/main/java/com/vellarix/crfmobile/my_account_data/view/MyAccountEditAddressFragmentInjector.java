/*
 * Entry point that HiltMyAccountEditAddressFragment uses on its component to inject itself.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface MyAccountEditAddressFragmentInjector
{
	void inject(MyAccountEditAddressFragment fragment);
}
