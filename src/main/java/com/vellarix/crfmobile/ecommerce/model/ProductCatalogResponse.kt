/*
 * Gson model for a catalog reply with a non-null results list.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ProductCatalogResponse(
    @SerializedName("results")
    val results: List<Result>,
)
