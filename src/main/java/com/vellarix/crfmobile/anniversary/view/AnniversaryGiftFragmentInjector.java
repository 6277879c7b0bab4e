/*
 * Component contract that AnniversaryGiftInjectedFragment.injectOnce casts to, passing itself as
 * the fragment.
 */
package com.vellarix.crfmobile.anniversary.view;

public interface AnniversaryGiftFragmentInjector {
    void injectAnniversaryGiftFragment(AnniversaryGiftFragment fragment);
}
