/*
 * Gson-mapped shopping-list record in which every JSON-backed field is nullable, while isSelected
 * has no JSON key and starts false.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * itemsQuantity falls back to 0 only when a Kotlin caller omits it; Gson can still leave it null.
 */
data class CustomerList(
    @SerializedName("id") val id: String?,
    @SerializedName("default_list") val defaultList: Boolean?,
    @SerializedName("items_quantity") val itemsQuantity: Int? = 0,
    @SerializedName("last_modified_date") val lastModifiedDate: String?,
    @SerializedName("last_selected") val lastSelected: Boolean?,
    @SerializedName("list_type") val listType: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("owner") val owner: String?,
    @SerializedName("site") val site: String?,
    @SerializedName("type") val type: String?,
    var isSelected: Boolean = false
)
