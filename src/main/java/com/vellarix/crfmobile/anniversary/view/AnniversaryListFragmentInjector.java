/*
 * Component contract that AnniversaryListInjectedFragment.injectOnce casts to, passing itself as
 * the fragment.
 */
package com.vellarix.crfmobile.anniversary.view;

public interface AnniversaryListFragmentInjector {
    void injectAnniversaryListFragment(AnniversaryListFragment fragment);
}
