/*
 * Entry point that HiltMyAccountDataActivity casts its component to before injecting itself.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface MyAccountDataActivityInjector
{
	void inject(MyAccountDataActivity activity);
}
