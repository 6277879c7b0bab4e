/*
 * Component contract that AnniversaryFiftyVideoInjectedFragment.injectOnce casts to, passing
 * itself as the fragment.
 */
package com.vellarix.crfmobile.anniversary.view;

public interface AnniversaryFiftyVideoFragmentInjector {
    void injectAnniversaryFiftyVideoFragment(AnniversaryFiftyVideoFragment fragment);
}
