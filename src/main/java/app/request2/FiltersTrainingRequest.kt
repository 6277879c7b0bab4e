/*
 * Gson training-filter body; every field is nullable, but only filters has no default, so callers
 * must always pass it, even as null.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class FiltersTrainingRequest(
    @SerializedName("idCategory")
    val idCategory: String?=null,
    @SerializedName("idUser")
    val idUser: String?= null,
    @SerializedName("favorite")
    val favorite:  Boolean ?=null,

    @SerializedName("filters")
    val filters: Filters?

){
    /**
     * JSON keys differ from property names, including the accented "Duración"; each list is
     * nullable.
     */
    data class Filters(

        @SerializedName("Duración")
        val Duracion: List<String>?,
        @SerializedName("Zona")
        val Zona: List<String>?,
        @SerializedName("Tren")
        val Tren: List<String>?

    )
}
