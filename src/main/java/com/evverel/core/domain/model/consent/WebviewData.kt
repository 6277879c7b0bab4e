/*
 * Wraps a single nullable string, authorizedTracking, which has no default value.
 */
package com.evverel.core.domain.model.consent

data class WebviewData(
    val authorizedTracking: String?
)
