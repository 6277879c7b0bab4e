/*
 * Immutable screen state: loading off, empty token, no content by default.
 */
package app.feature.availability

import app.content.PasatiemposContentModel

data class PasatiemposState(
    val loading: Boolean = false,
    val token: String? = "",
    val content: PasatiemposContentModel? = null
)
