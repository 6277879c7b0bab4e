package app.search.model

/**
 * Trends response model class.
 *
 * @param trends [ArrayList] < [TrendItem] > Return the list of trends
 */
class TrendsResponse {

    /**
     * Throws if read before the topTrends list is assigned.
     */
    @f8.c("topTrends")
    lateinit var trends: ArrayList<TrendItem>
}
