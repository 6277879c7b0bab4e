package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * defaultList and lastSelected have no default, so both must be supplied when built directly;
 * others fall back to "" or 0.
 */
data class CustomerShoppingList(
    @c("id") var idList: String? = "",
    @c("items_quantity") var itemsQuantity: Int = 0,
    @c("last_modified_date") var lastModifiedDate: String? = "",
    @c("list_type") var listType: String? = "",
    @c("name") var name: String? = "",
    @c("owner") var owner: String? = "",
    @c("site") var site: String? = "",
    @c("type") var type: String? = "",
    @c("default_list") val defaultList: Boolean?,
    @c("last_selected") val lastSelected: Boolean?
)
