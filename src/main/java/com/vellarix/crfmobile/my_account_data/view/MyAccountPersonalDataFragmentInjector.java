/*
 * Entry point that HiltMyAccountPersonalDataFragment uses on its component to inject itself.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface MyAccountPersonalDataFragmentInjector
{
	void inject(MyAccountPersonalDataFragment fragment);
}
