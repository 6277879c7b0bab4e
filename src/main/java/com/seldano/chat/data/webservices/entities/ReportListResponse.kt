/*
 * Moshi maps a JSON object's "attributes" field onto a ReportAttributes value.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
internal data class ReportListResponse (
    @field:Json(name = "attributes") val attributes: ReportAttributes
)
