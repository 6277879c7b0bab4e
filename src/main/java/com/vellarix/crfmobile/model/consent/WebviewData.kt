/*
 * Immutable Gson model carrying one nullable authorizedTracking string.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName

data class WebviewData(
    @SerializedName("authorizedTracking")
    val authorizedTracking:String?
)
