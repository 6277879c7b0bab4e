package com.vellarix.crfmobile.my_account_data.view;

/** HiltMyAccountChangePasswordFragment casts its component to this type to inject the fragment. */
public interface AccountDataViewInjector {
	void inject(MyAccountChangePasswordFragment fragment);
}
