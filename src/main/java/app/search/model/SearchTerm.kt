package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Search term model class.
 *
 * @param query [String] Return the query of the search
 */
class SearchTerm {

    /**
     * Throws if read before the query is assigned.
     */
    @SerializedName("query")
    lateinit var query: String
}
