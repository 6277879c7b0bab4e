package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Nullable fields tolerate missing JSON keys; isSelected has no key and stays false after parsing.
 */
data class CustomerList(
    @c("id") val id: String?,
    @c("default_list") val defaultList: Boolean?,
    @c("items_quantity") val itemsQuantity: Int? = 0,
    @c("last_modified_date") val lastModifiedDate: String?,
    @c("last_selected") val lastSelected: Boolean?,
    @c("list_type") val listType: String?,
    @c("name") val name: String?,
    @c("owner") val owner: String?,
    @c("site") val site: String?,
    @c("type") val type: String?,
    var isSelected: Boolean = false
)
