package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * An absent categoryList defaults to an empty list, but an explicit null from the payload still
 * yields null.
 */
class FavouriteCategory(
    @SerializedKey("categoryName") var name: String? = "",
    @SerializedKey("categoryList") var categories: List<Category>? = emptyList(),
)
