package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is nullable, so a reply missing any aliased key still maps; callers must check each
 * before use.
 */
data class EcommerceDetailsResponse(
    @Alias("breadcrumb")
    val breadcrumb: ECommBreadcrumb?,
    @Alias("product")
    val product: Product?,
    @Alias("code")
    val code: String?
)
