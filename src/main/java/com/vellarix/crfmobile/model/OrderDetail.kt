/*
 * Holds an order's fields and categories as Gson reads them from JSON, renaming keys such as
 * items_quantity and last_modified_date to shorter properties.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class OrderDetail (
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("site") val site: String? = null,
    @SerializedName("items_quantity") val quantity: Int? = null,
    @SerializedName("last_modified_date") val date: String? = null,
    @SerializedName("categories") val categories: List<OrderCategory>
)
