/*
 * Gson-mapped record of a customer's shopping list, with its identifier, item count, date, types,
 * name, owner, site, and default and last-selected flags.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass defaultList and lastSelected because they have no defaults, unlike
 * every other field.
 */
data class CustomerShoppingList(
    @SerializedName("id") var idList: String? = "",
    @SerializedName("items_quantity") var itemsQuantity: Int = 0,
    @SerializedName("last_modified_date") var lastModifiedDate: String? = "",
    @SerializedName("list_type") var listType: String? = "",
    @SerializedName("name") var name: String? = "",
    @SerializedName("owner") var owner: String? = "",
    @SerializedName("site") var site: String? = "",
    @SerializedName("type") var type: String? = "",
    @SerializedName("default_list") val defaultList: Boolean?,
    @SerializedName("last_selected") val lastSelected: Boolean?
)
