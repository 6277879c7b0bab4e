package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Search params model class.
 *
 * We use this class to store the current search params.
 *
 * @param query [String] Return the query to be searched
 * @param tag [String]  Return the selected tag
 */
class SearchParams {

        /**
         * query must be assigned before it is read; tag is optional and defaults to an empty
         * string.
         */
        @SerializedName("query")
        lateinit var query: String

        @SerializedName("tag")
        var tag: String? = ""

}
