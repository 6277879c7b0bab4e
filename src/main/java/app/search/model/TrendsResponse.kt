package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Trends response model class.
 *
 * @param trends [ArrayList] < [TrendItem] > Return the list of trends
 */
class TrendsResponse {

    /**
     * Throws if read before the topTrends list is assigned.
     */
    @SerializedName("topTrends")
    lateinit var trends: ArrayList<TrendItem>
}
