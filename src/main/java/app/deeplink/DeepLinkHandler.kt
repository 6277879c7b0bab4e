package app.deeplink

import analytics2.AnalyticsSource
import analytics2.AnalyticsTracker
import analytics2.DeeplinkAnalytics
import analytics2.DeeplinkType
import android.net.Uri
import app.navigation2.DestinationType
import com.appsflyer.deeplink.DeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the state of an incoming deep link, received either as an intent URI
 * or as an AppsFlyer deep link, and resolves it into a navigation target.
 */
class DeepLinkHandler {

    /**
     * Where a resolved deep link should lead.
     */
    sealed class NavigationTarget {
        /** Opens [url] in a web view. */
        data class OpenInWebView(val url: String) : NavigationTarget()

        /** Navigates to the destination named by an mk_type value. */
        data class NavigateByMkType(val customNewsType: DestinationType, val url: String?) : NavigationTarget()

        /** No navigation requested or resolvable. */
        object NoAction : NavigationTarget()
    }

    // Attribution data of the current link
    var attribution: DeeplinkAnalytics? = null
        private set
    var deepLink: DeepLink? = null
        private set

    // Internal state
    private var pendingUri: Uri? = null
    private var target: NavigationTarget? = null
    private var isOneLink = false
    private var source: LinkSource? = null
    private var listener: (() -> Unit)? = null
    private var navigated = false

    enum class LinkSource { DEEPLINK, APPSFLYERS }

    /**
     * True when the URI's host is the store domain or one of its subdomains.
     */
    fun isStoreHost(uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return host == STORE_HOST || host.endsWith(".$STORE_HOST")
    }

    fun isOneLinkHost(uri: Uri): Boolean {
        val host = uri.host?.lowercase() ?: return false
        return host.endsWith(ONELINK_HOST_SUFFIX)
    }

    private fun isSupportedUri(uri: Uri): Boolean = isStoreHost(uri) || isOneLinkHost(uri)

    // Maps an mk_type value, or else an http(s) URL, to a navigation target
    private fun resolveTarget(typeString: String, url: String? = null): NavigationTarget? {
        var target: NavigationTarget? = null
        val customNewsType = try {
            DestinationType.valueOf(typeString.trim().uppercase())
        } catch (_: IllegalArgumentException) {
            null
        }
        if (customNewsType != null) {
            target = NavigationTarget.NavigateByMkType(
                customNewsType = customNewsType,
                url = when (customNewsType) {
                    DestinationType.URLECOMMERCE, DestinationType.URLEXTERNA -> url
                    else -> null
                }
            )
            attribution?.eventType = DeeplinkType.MKTYPE
            attribution?.eventValue = customNewsType.toString()
        } else if (typeString.startsWith(HTTP) &&
            !typeString.startsWith(CLUB_CLIENT_INSTALL_APP)) {
            target = NavigationTarget.OpenInWebView(typeString)
            attribution?.eventType = DeeplinkType.URL
            attribution?.eventValue = typeString
        }
        return target
    }

    private fun resolveMkTypeFromUri(uri: Uri): NavigationTarget? {
        val keym = uri.getQueryParameter("mk_type") ?: return null
        val urlForType = uri.getQueryParameter("url") ?: uri.toString()
        return resolveTarget(keym, urlForType)
    }

    // Resolves a URI into a navigation target; NoAction when no rule matches.
    fun resolveUri(uri: Uri?): NavigationTarget {
        if (uri == null) return NavigationTarget.NoAction
        // ── Rule 1: mk_type query parameter ──
        val mkTypeTarget = resolveMkTypeFromUri(uri)
        if (mkTypeTarget != null) return mkTypeTarget
        // ── Rule 2: shortcut url supermercado ──────────────────────
        if (uri.toString().contains(PROD_ECOMMERCE_ROUTE)) {
            return NavigationTarget.NavigateByMkType(DestinationType.URLECOMMERCE, uri.toString())
        }
        // ── Rule 3: store or OneLink URL ────────────────────────────
        if (isSupportedUri(uri) &&
            !uri.toString().startsWith(CLUB_CLIENT_INSTALL_APP)) {
            return NavigationTarget.OpenInWebView(uri.toString())
        }
        return NavigationTarget.NoAction
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** Handles a deep link URI received by the app. */
    fun handleDeepLink(uri: Uri) {
        source = LinkSource.DEEPLINK
        if (!isSupportedUri(uri)) return
        // Report the incoming link in the background
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsTracker.sendShortcutEvent(uri.toString())
        }
        if (isOneLinkHost(uri)) {
            isOneLink = true; target = null
        } else {
            // Record the UTM attribution of the link
            attribution = DeeplinkAnalytics(
                eventName = AnalyticsSource.DEEPLINK,
                eventType = DeeplinkType.MKTYPE,
                eventValue = uri.toString(),
                utmSource = uri.getQueryParameter("utm_source"),
                utmMedium = uri.getQueryParameter("utm_medium"),
                utmCampaign = uri.getQueryParameter("utm_campaign")
            )
            pendingUri = uri
        }
    }

    /** Handles a deep link delivered by AppsFlyer. */
    fun handleAppsFlyerLink(deepLink: DeepLink) {
        val deepLinkValue = deepLink.deepLinkValue
        this.deepLink = deepLink
        if (deepLinkValue.isNullOrEmpty()) { isOneLink = false; return }
        attribution = DeeplinkAnalytics(
            eventName = AnalyticsSource.APPSFLYERS, eventType = DeeplinkType.URL,
            eventValue = deepLinkValue, utmSource = deepLink.mediaSource,
            utmMedium = "app", utmCampaign = deepLink.campaign
        )
        target = resolveTarget(deepLinkValue)
        source = LinkSource.APPSFLYERS; isOneLink = false
        notifyListenerIfReady()
    }

    val currentTarget: NavigationTarget?
        get() = when (source) {
            LinkSource.APPSFLYERS -> target
            LinkSource.DEEPLINK   -> pendingUri?.let { resolveUri(it) }
            null                  -> null
        }

    fun hasPendingTarget(): Boolean = target != null || pendingUri != null

    private fun notifyListenerIfReady() {
        if (!navigated && hasPendingTarget()) listener?.invoke()
    }

    fun reset() {
        target = null; pendingUri = null; isOneLink = false; source = null
        navigated = false; attribution = null; deepLink = null
    }

    companion object {
        private const val STORE_HOST = "retailer.example"
        private const val ONELINK_HOST_SUFFIX = "onelink.me"
        private const val HTTP = "http"
        private const val CLUB_CLIENT_INSTALL_APP = "https://www.retailer.example/club/app/descarga"
        private const val PROD_ECOMMERCE_ROUTE = "/supermercado/"
    }
}
