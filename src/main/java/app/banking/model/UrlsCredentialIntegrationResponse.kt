/*
 * Data class holding WebViewsUrls read from the webviewsUrls key.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

data class UrlsCredentialIntegrationResponse(
    @SerializedName("webviewsUrls") val webViewsUrls: WebViewsUrls? = null,
)
