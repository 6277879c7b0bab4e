/*
 * Gson fills this product details reply from JSON; any absent key leaves its field null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class EcommerceDetailsResponse(
    @SerializedName("breadcrumb")
    val breadcrumb: ECommBreadcrumb?,
    @SerializedName("product")
    val product: Product?,
    @SerializedName("code")
    val code: String?
)
