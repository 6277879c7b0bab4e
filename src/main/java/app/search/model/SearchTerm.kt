package app.search.model

/**
 * Search term model class.
 *
 * @param query [String] Return the query of the search
 */
class SearchTerm {

    /**
     * Throws if read before the query is assigned.
     */
    @f8.c("query")
    lateinit var query: String
}
