package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * A null items list means the key was absent.
 */
data class ECommBreadcrumb(
    @c("items") val items: List<BreadcrumbData>?
)
