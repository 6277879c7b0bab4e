package app.flow

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView

/**
 * Adds default query params (versionApp and clientFeatures) if they are not present.
 *
 * - versionApp: your current app version (read from PackageManager)
 * - clientFeatures: "compact-header"
 *
 * If the URL already contains these params, nothing changes.
 */
fun String.appendVersionParam(context: Context): String {
    // A failed lookup or null versionName yields an empty string, which skips versionApp below
    // rather than appending an empty value.
    val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (_: Exception) {
        ""
    }

    val uri = Uri.parse(this)
    val builder = uri.buildUpon()
    var modified = false

    // Check if versionApp exists
    val existingVersion = uri.getQueryParameter("versionApp")
    // A param present with an empty value is non-null and is kept as is.
    if (existingVersion == null && versionName.isNotBlank()) {
        builder.appendQueryParameter("versionApp", versionName)
        modified = true
    }

    // Check if clientFeatures exists
    val existingClientFeatures = uri.getQueryParameter("clientFeatures")
    if (existingClientFeatures == null) {
        builder.appendQueryParameter("clientFeatures", "compact-header")
        modified = true
    }

    // Returning the untouched string when nothing was added avoids reserializing the URL through
    // Uri.
    return if (modified) builder.build().toString() else this
}

/**
 * Sets the given cookies for the URL in the shared cookie manager used by the WebView.
 */
fun WebView.setCookies(url: String, cookies: Map<String, String>) {
    // CookieManager is process-wide, so these cookies reach every WebView in the app, not only
    // this one.
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    // Third-party acceptance is set per WebView, hence the receiver is passed.
    cookieManager.setAcceptThirdPartyCookies(this, true)

    cookies.forEach { (name, value) ->
        val cookieString = "$name=$value; domain=.shop.example; path=/"
        cookieManager.setCookie(url, cookieString)
    }

    // Persists the cookies to storage now instead of waiting for the periodic sync.
    cookieManager.flush()
}
