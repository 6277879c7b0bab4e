package app.search.model

import com.google.gson.annotations.SerializedName

import com.google.gson.Gson

/**
 * Facet class model.
 *
 * @param facetName [String] Return the facet name.
 * @param facetValues [ArrayList]<[FacetValue]>  Return the facet values list.
 */
class Facet {

    @SerializedName("facet")
    lateinit var facetName: String

    @SerializedName("values")
    lateinit var facetValues: ArrayList<FacetValue>

    /**
     * Round-trips through JSON to build a deep copy, so the copy gets new FacetValue objects whose
     * selected flags can change without touching this instance.
     */
    fun copy(): Facet {
        val gson = Gson()
        val facetJson = gson.toJson(this)

        return gson.fromJson<Facet>(facetJson, Facet::class.java)
    }
}
