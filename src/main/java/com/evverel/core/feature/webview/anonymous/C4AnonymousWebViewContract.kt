package com.evverel.core.feature.webview.anonymous

/** What the anonymous web view asks its view model for. */
sealed class C4AnonymousWebViewIntent {
    /** Fetch the anonymous access token the page is opened with. */
    object TokenRequest : C4AnonymousWebViewIntent()
}

/** The anonymous web view's token state: none yet, the token, or the fetch failed. */
sealed class C4AnonymousWebViewState {
    object Initial : C4AnonymousWebViewState()
    data class Token(val token: String) : C4AnonymousWebViewState()
    object Failure : C4AnonymousWebViewState()
}
