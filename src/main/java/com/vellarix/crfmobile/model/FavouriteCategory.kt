/*
 * Groups a named list of Category entries, read by Gson from the categoryName and categoryList
 * keys.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class FavouriteCategory(
    @SerializedName("categoryName") var name: String? = "",
    @SerializedName("categoryList") var categories: List<Category>? = emptyList(),
)
