/*
 * Gson model of a filters payload whose "filters" key holds a list of Filter entries, each tied to
 * a category.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class FiltersResponse(
    @SerializedName("filters")
    var filters: List<Filter>? = null
) {
    /**
     * Every field is nullable with a null default, so a key missing from the JSON stays null.
     */
    data class Filter(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("idCategory")
        var idCategory: String? = null,
        @SerializedName("inverse")
        var inverse: Boolean? = null,
        @SerializedName("options")
        var options: List<String>? = null
    )
}
