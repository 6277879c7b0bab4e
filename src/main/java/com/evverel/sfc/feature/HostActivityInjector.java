/*
 * Component contract that HostInjectedActivity.injectOnce casts to, passing itself as
 * HostActivity.
 */
package com.evverel.sfc.feature;

public interface HostActivityInjector {
    void injectActivity(HostActivity activity);
}
