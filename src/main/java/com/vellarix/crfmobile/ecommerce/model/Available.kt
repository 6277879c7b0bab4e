package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * One facet that can be filtered on, with its options.
 */
data class Available(
    @c("facet") val facet: String?,
    @c("facet_id") val facet_id: String?,
    @c("options") var options: List<Options>?
)
