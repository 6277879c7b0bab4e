/*
 * Single-method contract for injecting dependencies into a DeleteAccountBottomSheet.
 */
package com.vellarix.crfmobile.my_account_data.view;

public interface DeleteAccountBottomSheetInjector
{
	void inject(DeleteAccountBottomSheet bottomSheet);
}
