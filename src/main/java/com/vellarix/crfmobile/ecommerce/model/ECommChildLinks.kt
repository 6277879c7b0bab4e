package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * items may be null as well as empty; treat both as no child links.
 */
data class ECommChildLinks(
    @c("items") val items: List<ChildLinksData>?
)
