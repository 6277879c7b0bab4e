package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * One breadcrumb item of a products response.
 */
data class BreadcrumbData(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("category_id") val categoryId: String? = null
)
