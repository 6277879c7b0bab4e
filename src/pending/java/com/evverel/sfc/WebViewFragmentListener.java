/*
 * Declares a single callback through which implementers receive an SfcWebViewFragment instance.
 */
package com.evverel.sfc;

public interface WebViewFragmentListener {
    public void onFragmentReady(SfcWebViewFragment fragment);
}
