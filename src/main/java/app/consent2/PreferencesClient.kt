/*
 * Bundles a client id, a string-to-string map of preference data and webview tracking data for
 * Gson.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class PreferencesClient(
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("preferencesData") val preferencesData: HashMap<String, String>? = null,
    @SerializedName("webviewData") val webViewData: WebviewDataResponse? = null
)
