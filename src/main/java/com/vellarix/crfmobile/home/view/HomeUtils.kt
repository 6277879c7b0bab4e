/*
 * Maps JavaScript bridge messages from the home web view to HomeAction values and supplies URL
 * checks, tracking parameters and a user agent; parse failures become null, false or NoAction
 * rather than exceptions.
 */
package com.vellarix.crfmobile.home.view

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URI
import app.screens2.HeaderDestination
import webview.JsHandlerName
import webview.WebViewEvent

/**
 * Only OnlineShopping maps to REQUEST_CART; Store and any other value map to the combined
 * open-and-request action.
 */
internal fun toCartRequestType(destination: HeaderDestination): CartAction =
    when (destination) {
        HeaderDestination.OnlineShopping -> CartAction.REQUEST_CART
        else -> CartAction.OPEN_ONLINE_SHOPPING_AND_REQUEST_CART
    }

/**
 * Only the exact value 1 is success; 0, 2 and negatives are false.
 */
internal fun isSuccessStatus(status: Int): Boolean = status == 1

internal fun isSameUrlHost(
    currentUrl: String?,
    baseUrl: String
): Boolean? {
    // Null when either URL is null, fails to parse or has no host; otherwise compares lower-cased
    // host plus trimmed path.
    val current = currentUrl.toHostPath() ?: return null
    val base = baseUrl.toHostPath() ?: return null
    return current == base
}

internal fun isPassUrl(url: String): Boolean {
    // A malformed URL counts as not a pass URL; scheme and host must both match, ignoring case.
    val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return false
    return uri.scheme.equals("https", ignoreCase = true) &&
        uri.host.equals("www.portal.shopapp.example", ignoreCase = true)
}

/**
 * A null userId is sent as an empty string, and consent as "true" or "false".
 */
internal fun buildTrackingParams(
    userId: String?,
    peltaFenConsent: Boolean
): Map<String, String> =
    mapOf(
        "ic_term" to "",
        "ic_source" to "",
        "ic_content" to "",
        "fromMobileApp3" to "true",
        "ic_campaign" to "opening",
        "disableBanner" to "false",
        "userId" to (userId.orEmpty()),
        "ic_medium" to "from-app_shopapp",
        "lucky_cart_consent" to peltaFenConsent.toString()
    )

internal fun buildUserAgent(deviceId: String): String = "ShopApp3.0 DeviceID: $deviceId"

private fun String?.toHostPath(): WebRoute? {
    val raw = this ?: return null
    val uri = runCatching { URI(raw.trim()) }.getOrNull() ?: return null
    val host = uri.host?.lowercase().orEmpty()
    if (host.isBlank()) return null
    val path = (uri.path ?: "").trimEnd('/').ifEmpty { "/" }
    return WebRoute(host, path)
}

internal fun parseFirebasePayload(payload: String?): FirebaseWebEvent? {
    if (payload.isNullOrBlank()) return null
    val gson = Gson()
    val root = runCatching { gson.fromJson(payload, JsonObject::class.java) }.getOrNull() ?: return null
    // The first of name, eventName or event holding a non-blank primitive wins; with none, the
    // payload is rejected.
    val name =
        sequenceOf("name", "eventName", "event")
            .mapNotNull { key ->
                root.get(key)
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
            }.firstOrNull { it.isNotBlank() } ?: return null
    // The first key present wins even when its value is JSON null, so "params": null hides a later
    // "data" object.
    val paramsElement =
        sequenceOf("params", "parameters", "data")
            .mapNotNull { root.get(it) }
            .firstOrNull()
    val paramsJson =
        when {
            paramsElement == null -> "{}"
            paramsElement.isJsonNull -> "{}"
            // A string value is passed through unvalidated as JSON text; a blank one becomes "{}".
            paramsElement.isJsonPrimitive && paramsElement.asJsonPrimitive.isString -> {
                paramsElement.asString.ifBlank { "{}" }
            }
            else -> gson.toJson(paramsElement)
        }
    return FirebaseWebEvent(name, paramsJson)
}

internal fun JsHandlerName.isCartUpdateAction(): Boolean = this == JsHandlerName.UPDATE_SHOPPING_CART || this == JsHandlerName.ADD_TO_CART

/**
 * Missing, blank or unparseable arguments and unknown message types all yield NoAction.
 */
internal fun WebViewEvent.JavaScriptMessage.toHomeAction(): HomeAction =
    when {
        type.isCartUpdateAction() -> HomeAction.RefreshCart
        type == JsHandlerName.OPEN_PASS_URL ->
            firstArgument
                ?.takeIf { it.isNotBlank() }
                ?.let(HomeAction::OpenExternalUrl)
                ?: HomeAction.NoAction
        type == JsHandlerName.CHECKOUT ->
            firstArgument
                ?.takeIf { it.isNotBlank() }
                ?.let(HomeAction::CompleteCheckout)
                ?: HomeAction.NoAction
        type == JsHandlerName.FIREBASE ->
            parseFirebasePayload(firstArgument)
                ?.let { HomeAction.TrackFirebase(it.name, it.parametersJson) }
                ?: HomeAction.NoAction
        // Example: " TRUE " becomes true after trimming and lower-casing, but "yes" gives null and
        // so NoAction.
        type == JsHandlerName.SHOW_FULL_HEADER ->
            parseShowFullHeader(firstArgument)
                ?.let(HomeAction::SetFullHeader)
                ?: HomeAction.NoAction
        type == JsHandlerName.HANDLE_APP_ERROR -> HomeAction.ShowContingencyError
        else -> HomeAction.NoAction
    }

/**
 * The page's "show full header" argument: "true" or "false"; anything else is no answer.
 * Written (not in the tree): the message's argument format is a guess.
 */
internal fun parseShowFullHeader(argument: String?): Boolean? = argument?.trim()?.lowercase()?.toBooleanStrictOrNull()
