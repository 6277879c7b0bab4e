/*
 * Wraps the JSON filters array as a list of Filter2 entries.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class FiltersRecipesResponse (
    @SerializedName("filters") val filters: List<Filter2>
)
