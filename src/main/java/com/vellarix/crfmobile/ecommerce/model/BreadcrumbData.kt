package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * One breadcrumb item of a products response.
 */
data class BreadcrumbData(
    @c("name") val name: String?,
    @c("url") val url: String?,
    @c("category_id") val categoryId: String? = null
)
