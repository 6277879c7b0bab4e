/*
 * Drives the browser state through a reducer and prepares requests for the authentication domain.
 * Initialization loads a web policy in the background, merges it into the configuration, and then
 * marks the environment ready. Both refresh methods load credentials, put the token and client id
 * into cookies and a header, and report the outcome as intents. Three sequence counters are
 * captured before each asynchronous step. A result is applied only if its counter has not moved
 * since, so newer calls or a Dispose override older ones.
 */
package webview

import androidx.lifecycle.viewModelScope
import app.bootstrap.ConfigLoader
import app.bootstrap.CredentialsLoader
import app.viewmodel.StateViewModel
import carrefour.webview.StoreWebViewPolicy as WebViewPolicy
import kotlinx.coroutines.launch
import java.net.URI

/**
 * Applies the loaded web policy to the WebView configuration and attaches session
 * headers/cookies to requests that target the authentication domain.
 */
class SessionManager internal constructor(
    private val getPolicy: ConfigLoader,
    private val prepareSession: CredentialsLoader,
    private val sessionCookieStore: WebEventSink,
    private val resourceInterceptor: WebResourceInterceptor,
) : StateViewModel<BrowserIntent, WebViewState>(WebViewState()), WebViewStore {
    /**
     * Reads the latest state held by the base view model, so callers always see what the reducer
     * produced last.
     */
    override val state: WebViewState get() = currentState

    override fun dispatch(intent: BrowserIntent) {
        when (intent) {
            is BrowserIntent.Initialize -> handleLoad(intent)
            is BrowserIntent.CookiesUpdated -> { sessionCookieStore.dispatch(intent.event); reduceIntent(intent) }
            // Bumping every counter invalidates any load or credential call still in flight. Their
            // results will no longer match the sequence they captured, so they are dropped.
            BrowserIntent.Dispose -> { intentSequence++; sessionSequence++; refreshSequence++; reduceIntent(intent) }
            else -> reduceIntent(intent)
        }
    }

    fun interceptRequest(request: WebResourceRequest2): WebResourceResponse2? = resourceInterceptor.intercept(request)

    private fun handleLoad(intent: BrowserIntent.Initialize) {
        val marker = intent.request to intent.configuration
        // Skips a repeated Initialize for an equal request and configuration once a configuration
        // exists. While the first load is still pending the configuration is null, so a repeat
        // starts a new load that supersedes the first.
        if (lastIntent == marker && state.configuration != null) return
        lastIntent = marker
        reduceIntent(intent)
        val sequence = ++intentSequence
        viewModelScope.launch {
            // A failed policy load falls back to a default policy instead of leaving the WebView
            // uninitialized.
            val webPolicy = getPolicy.loadConfig().getOrDefault(WebViewPolicy())
            // Drops the result if a newer Initialize or a Dispose arrived while the policy was
            // loading.
            if (sequence != intentSequence) return@launch
            val finalConfiguration = applyPolicy(intent.configuration, webPolicy)
            reduceIntent(BrowserIntent.EnvironmentReady(intent.request, finalConfiguration))
        }
    }

    private fun isDomainMatch(url: String, authenticationDomain: String): Boolean {
        // A malformed URL, or one without a host, never matches.
        val host = runCatching { URI(url).host?.lowercase() }.getOrNull() ?: return false
        val domain = authenticationDomain.trim().trimStart('.').lowercase()
        // For domain ".Example.com", the host "login.example.com" matches and "example.com"
        // matches, but "notexample.com" does not because a dot must come before the suffix. A
        // blank domain matches nothing.
        return domain.isNotEmpty() && (host == domain || host.endsWith(".$domain"))
    }

    private fun reduceIntent(intent: BrowserIntent) {
        setState(BrowserStateReducer.reduce(state, intent))
    }

    /**
     * Holds the last initialized request and configuration, which handleLoad compares against to
     * skip duplicates.
     */
    private var lastIntent: Pair<WebViewRequest, WebViewConfiguration>? = null
    /**
     * Incremented by each Initialize and by Dispose to spot stale policy loads.
     */
    private var intentSequence = 0L
    private var sessionSequence = 0L
    private var refreshSequence = 0L

    /**
     * A non-empty allowed list from the policy replaces the local one, while the blocked lists
     * from both sides are combined. The session and client-id cookie names are always added to the
     * observed names.
     */
    private fun applyPolicy(configuration: WebViewConfiguration, policy: WebViewPolicy): WebViewConfiguration {
        return configuration.copy(
            allowedUrlPrefixes = policy.allowedUrlPrefixes.ifEmpty { configuration.allowedUrlPrefixes },
            blockedUrlPrefixes = configuration.blockedUrlPrefixes + policy.blockedUrlPrefixes,
            blockedUrlContains = configuration.blockedUrlContains + policy.blockedUrlContains,
            observedCookieNames = configuration.observedCookieNames +
                setOf("C4SSO_session", configuration.sessionCookieName, configuration.clientIdCookieName, configuration.jSessionAliCookieName),
        )
    }

    private fun attachSessionCookies(
        request: WebViewRequest,
        configuration: WebViewConfiguration,
        token: String,
        clientId: String,
        storedCookies: List<WebViewCookie>,
    ): WebViewRequest {
        // The same token is stored under both names. If the configured name equals
        // "C4SSO_session", the set holds only one cookie.
        val sessionCookies = setOf("C4SSO_session", configuration.sessionCookieName)
            .map { name -> WebViewCookie(name, token, configuration.authenticationDomain) }
        val clientCookie = WebViewCookie(configuration.clientIdCookieName, clientId, configuration.authenticationDomain)
        return request.copy(
            headers = request.headers + (configuration.clientIdHeaderName to clientId),
            cookies = (request.cookies + storedCookies + sessionCookies + clientCookie)
                .associateBy { it.name.lowercase() }
                .values
                .toList(),
        )
    }

    /**
     * Returns failure before initialization. When session handling is off or the URL is outside
     * the authentication domain, it returns the request unchanged as a success.
     */
    suspend fun refreshSession(request: WebViewRequest): Result<WebViewRequest> {
        val configuration = state.configuration
            ?: return Result.failure(IllegalStateException("WebView is not initialized"))
        if (!configuration.sessionManagementEnabled ||
            !isDomainMatch(request.toUrl(), configuration.authenticationDomain)
        ) return Result.success(request)

        dispatch(BrowserIntent.SessionPreparationStarted(request.toUrl()))
        // Counts calls so that only the latest one can change state. Earlier calls still return
        // their own result to the caller.
        val sequence = ++sessionSequence
        val result = prepareSession.loadCredentials().map { session ->
            attachSessionCookies(
                request = request,
                configuration = configuration,
                token = session.token,
                clientId = session.clientId,
                storedCookies = sessionCookieStore.getCookies(),
            )
        }
        result.onSuccess { if (sequence == sessionSequence) dispatch(BrowserIntent.SessionPreparationFinished(it)) }
        // A credential failure becomes a page error of type SESSION, again only for the latest
        // call.
        result.exceptionOrNull()?.let {
            if (sequence == sessionSequence) dispatch(
                BrowserIntent.PageFailed(
                    WebViewEvent.PageError(
                        url = request.toUrl(),
                        description = it.message,
                        type = WebErrorType.SESSION
                    )
                )
            )
        }
        return result
    }

    /**
     * Unlike refreshSession, a disabled or off-domain URL is reported as a failure here. It also
     * uses its own counter and refresh intents, so it never cancels a regular session preparation.
     */
    suspend fun refreshFlaggedSession(request: WebViewRequest): Result<WebViewRequest> {
        val configuration = state.configuration
            ?: return Result.failure(IllegalStateException("WebView is not initialized"))
        if (!configuration.sessionManagementEnabled ||
            !isDomainMatch(request.toUrl(), configuration.authenticationDomain)
        ) return Result.failure(IllegalStateException("Session refresh is not enabled for this URL"))

        reduceIntent(BrowserIntent.SessionRefreshStarted(request.toUrl()))
        val sequence = ++refreshSequence
        val result = prepareSession.loadCredentials().map { session ->
            attachSessionCookies(
                request = request,
                configuration = configuration,
                token = session.token,
                clientId = session.clientId,
                storedCookies = sessionCookieStore.getCookies(),
            )
        }
        // Only the latest refresh may record success or failure in the state.
        if (result.isSuccess && sequence == refreshSequence) reduceIntent(BrowserIntent.SessionRefreshFinished(true))
        if (result.exceptionOrNull() != null && sequence == refreshSequence) {
            reduceIntent(BrowserIntent.SessionRefreshFinished(false))
        }
        return result
    }

}
