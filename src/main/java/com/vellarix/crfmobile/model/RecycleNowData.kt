/*
 * Gson-mapped payload that records whether the ReciclaYa policies were accepted and holds an
 * optional client id.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class RecycleNowData(
    @SerializedName("acceptedReciclaYaPolicies") val acceptedReciclaYaPolicies: Boolean,
    @SerializedName("clientId") val clientId: String?

)
