package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Facet value model class.
 *
 * @param count [Int] Return the count of this filter
 * @param filter [String] Return the filter value
 * @param value [String]  Return the value string
 */
class FacetValue {

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("filter")
    lateinit var filter: String

    @SerializedName("value")
    lateinit var value: String

    var selected: Boolean = false

    /**
     * Only value is compared, ignoring case; count, filter and selected play no part, so "Milk"
     * equals "milk".
     */
    override fun equals(other: Any?): Boolean {
        return other is FacetValue && other.value.equals(value, true)
    }

    override fun hashCode(): Int {
        var result = 0
        for (c in value) result = 31 * result + Character.toLowerCase(Character.toUpperCase(c)).code
        return result
    }
}
