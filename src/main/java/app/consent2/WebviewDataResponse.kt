/*
 * Wraps the authorizedTracking string, which is null when the JSON lacks that key.
 */
package app.consent2

import com.google.gson.annotations.SerializedName

data class WebviewDataResponse(
    @SerializedName("authorizedTracking") val authorizedTracking: String? = null
)
