/*
 * Component contract that AnniversaryInjectedActivity.injectOnce casts to, passing itself as
 * AnniversaryActivity.
 */
package com.vellarix.crfmobile.anniversary.view;

public interface AnniversaryActivityInjector {
    void injectAnniversaryActivity(AnniversaryActivity activity);
}
