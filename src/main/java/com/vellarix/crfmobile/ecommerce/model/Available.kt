package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * One facet that can be filtered on, with its options.
 */
data class Available(
    @SerializedName("facet") val facet: String?,
    @SerializedName("facet_id") val facet_id: String?,
    @SerializedName("options") var options: List<Options>?
)
