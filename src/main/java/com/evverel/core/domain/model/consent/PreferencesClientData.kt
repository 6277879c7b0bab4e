/*
 * Groups a client id with a string-to-string preference map and web view data.
 */
package com.evverel.core.domain.model.consent

data class PreferencesClientData(
    var clientId: String?,
    var preferencesData: HashMap<String, String>?,
    var webViewData: WebviewData?)
