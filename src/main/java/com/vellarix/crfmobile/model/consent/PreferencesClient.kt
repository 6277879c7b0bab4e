/*
 * Pairs a client id with a string-to-string preferences map and webview data for Gson mapping; all
 * three may be null.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class PreferencesClient(
    @SerializedName("clientId")
    var clientId: String?,
    @SerializedName("preferencesData")
    var preferencesData: HashMap<String, String>?,
    @SerializedName("webviewData")
    var webViewData: WebviewData?
)
