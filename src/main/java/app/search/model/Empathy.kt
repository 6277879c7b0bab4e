package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Empathy class model.
 *
 * @param searchNumResults [String] Return the number of analytics results
 * @param pageOffset [String] Return the offset of the page
 * @param searchParamsQuery [String]  Return the search param
 */
class Empathy {

    @SerializedName("searchNumResults")
    var searchNumResults: String? = null

    @SerializedName("pageOffset")
    var pageOffset: String? = null

    @SerializedName("searchParamsQuery")
    var searchParamsQuery: String? = null

    /**
     * Equality compares all three string fields, any of which may be null, so two empty instances
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Empathy) return false

        if (searchNumResults != other.searchNumResults) return false
        if (pageOffset != other.pageOffset) return false
        if (searchParamsQuery != other.searchParamsQuery) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in order with factor 31, so swapping values between fields changes
        // the hash; null fields contribute 0.
        var result = searchNumResults?.hashCode() ?: 0
        result = 31 * result + (pageOffset?.hashCode() ?: 0)
        result = 31 * result + (searchParamsQuery?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Empathy(searchNumResults=$searchNumResults, pageOffset=$pageOffset, searchParam=$searchParamsQuery)"
    }
}
