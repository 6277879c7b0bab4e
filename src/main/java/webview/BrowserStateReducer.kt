/*
 * Computes the next WebViewState from the current state and a BrowserIntent as a pure function,
 * where each branch copies the state and changes only the fields that intent concerns. Start
 * intents set isInitializing, isLoading, isPreparingSession and isRefreshingSession. Matching
 * finish, failure or Dispose intents clear them, so the flags settle only when intents arrive in
 * pairs. NavigateBack and CookiesUpdated return the state unchanged.
 */
package webview

/**
 * Initialize clears request, configuration, validatedUrl, both errors and every activity flag, but
 * it keeps currentUrl, progress, canGoBack and isVisible. requestedUrl comes from the new request
 * at once, while request itself waits for EnvironmentReady.
 */
internal object BrowserStateReducer {
    /** Returns the state that results from applying [intent] to [state]. */
    fun reduce(state: WebViewState, intent: BrowserIntent): WebViewState = when (intent) {
        is BrowserIntent.Initialize ->
            state.copy(
                request = null,
                configuration = null,
                requestedUrl = intent.request.toUrl(),
                validatedUrl = null,
                isInitializing = true,
                isLoading = false,
                isPreparingSession = false,
                isRefreshingSession = false,
                error = null,
                sslError = null
            )

        is BrowserIntent.SessionRefreshStarted ->
            state.copy(
                isRefreshingSession = true
            )

        is BrowserIntent.EnvironmentReady ->
            state.copy(
                request = intent.request,
                configuration = intent.configuration,
                requestedUrl = intent.request.toUrl(),
                isInitializing = false,
                error = null
            )

        is BrowserIntent.SessionPreparationFinished ->
            state.copy(
                request = intent.request,
                requestedUrl = intent.request.toUrl(),
                isPreparingSession = false
            )

        is BrowserIntent.Load ->
            state.copy(
                request = intent.request,
                requestedUrl = intent.request.toUrl(),
                error = null
            )

        // Retry only clears both errors and sets no loading flag, so the reducer alone starts no
        // reload.
        BrowserIntent.Retry ->
            state.copy(
                error = null,
                sslError = null
            )

        // The reducer updates currentUrl and canGoBack only from PageStarted, PageFinished and
        // NavigationStateChanged.
        BrowserIntent.NavigateBack -> state
        is BrowserIntent.VisibilityChanged ->
            state.copy(
                isVisible = intent.isVisible
            )

        is BrowserIntent.PageStarted ->
            state.copy(
                currentUrl = intent.url,
                progress = 0,
                isLoading = true,
                isPreparingSession = false,
                error = null
            )

        is BrowserIntent.ProgressChanged -> {
            // Clamps out-of-range reports, so -5 becomes 0 and 130 becomes 100.
            val progress = intent.progress.coerceIn(0, 100)
            // isLoading follows the clamped value: 99 keeps it true, while 100 or 130 sets it
            // false even without a PageFinished.
            state.copy(
                progress = progress,
                isLoading = progress < 100
            )
        }

        is BrowserIntent.PageFinished ->
            state.copy(
                currentUrl = intent.url,
                canGoBack = intent.canGoBack,
                progress = 100,
                isLoading = false,
                isPreparingSession = false
            )

        is BrowserIntent.NavigationStateChanged ->
            state.copy(
                currentUrl = intent.url,
                canGoBack = intent.canGoBack
            )

        is BrowserIntent.NavigationValidated ->
            state.copy(
                requestedUrl = intent.url,
                validatedUrl = intent.url,
                error = null
            )

        is BrowserIntent.SessionPreparationStarted ->
            state.copy(
                requestedUrl = intent.url,
                isLoading = true,
                isPreparingSession = true,
                error = null
            )

        is BrowserIntent.PageFailed ->
            state.copy(
                error = intent.error,
                isInitializing = false,
                isLoading = false,
                isPreparingSession = false
            )

        is BrowserIntent.SslErrorReceived ->
            state.copy(
                sslError = intent.error,
                isLoading = false
            )

        is BrowserIntent.SslDecisionMade ->
            state.copy(
                isLoading = intent.decision == PermissionDecision.PROCEED,
                sslError = null
            )

        is BrowserIntent.SessionRefreshFinished ->
            state.copy(
                isRefreshingSession = false
            )

        is BrowserIntent.CookiesUpdated -> state

        // Dispose stops every activity flag and drops a pending SSL error, but it keeps error, the
        // URLs and request, so a page failure stays in the state.
        BrowserIntent.Dispose -> state.copy(
            isLoading = false,
            isPreparingSession = false,
            isRefreshingSession = false,
            sslError = null
        )
    }
}
