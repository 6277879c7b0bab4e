/*
 * Gson-mapped wrapper holding a nullable list of breadcrumb entries under "items".
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommBreadcrumb(
    @SerializedName("items") val items: List<BreadcrumbData>?
)
