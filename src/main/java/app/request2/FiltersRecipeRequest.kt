/*
 * Gson recipe-filter body; category, user and favorite are nullable, while the required filters
 * map may hold null values.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class FiltersRecipeRequest(
    @SerializedName("idCategory")
    val idCategory: String?,
    @SerializedName("idUser")
    val idUser: String?,
    @SerializedName("favorite")
    val favorite: Boolean?,
    @SerializedName("filters")
    val filters: Map<String, Any?>
)
