/*
 * Gson holder mapping JSON coordX to latitude and coordY to longitude, both as strings.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class NormalizationInfo(
        @SerializedName("coordX")
        var latitude: String = "",

        @SerializedName("coordY")
        var longitude: String = ""
)
