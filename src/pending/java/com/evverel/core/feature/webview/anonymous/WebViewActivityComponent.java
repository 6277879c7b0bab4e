package com.evverel.core.feature.webview.anonymous;

/**
 * Injection target for C4AnonymousWebViewActivity, reached by casting the object Sb() returns.
 */
public interface WebViewActivityComponent {
    void inject(C4AnonymousWebViewActivity activity);
}
