/*
 * Entry point that HiltMyAccountEditDataFragment uses on its component to inject itself.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface MyAccountEditDataFragmentInjector
{
	void inject(MyAccountEditDataFragment fragment);
}
