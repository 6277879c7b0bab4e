/*
 * Named group of categories, read from the categoryName and categoryList JSON keys.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

data class FavouriteCategory(
    @SerializedName("categoryName") val name: String? = "",
    @SerializedName("categoryList") val categories: List<Category>? = emptyList()
)
