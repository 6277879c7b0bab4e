package app.search.model

/**
 * Facet value model class.
 *
 * @param count [Int] Return the count of this filter
 * @param filter [String] Return the filter value
 * @param value [String]  Return the value string
 */
class FacetValue {

    @f8.c("count")
    var count: Int = 0

    @f8.c("filter")
    lateinit var filter: String

    @f8.c("value")
    lateinit var value: String

    var selected: Boolean = false

    /**
     * Only value is compared, ignoring case; count, filter and selected play no part, so "Milk"
     * equals "milk".
     */
    override fun equals(other: Any?): Boolean {
        return other is FacetValue && other.value.equals(value, true)
    }
}
