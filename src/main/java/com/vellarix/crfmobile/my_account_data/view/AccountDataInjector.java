package com.vellarix.crfmobile.my_account_data.view;

/** HiltMyAccountPersonalDataFragment2 casts its component to this type to inject the fragment. */
public interface AccountDataInjector {
	void injectPresenter(MyAccountPersonalDataFragment2 fragment);
}
