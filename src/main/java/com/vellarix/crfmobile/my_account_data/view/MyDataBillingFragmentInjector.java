/*
 * Single-method contract for injecting dependencies into a MyDataBillingFragment.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface MyDataBillingFragmentInjector
{
	void inject(MyDataBillingFragment fragment);
}
