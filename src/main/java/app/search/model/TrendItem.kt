package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Trend item model class
 *
 * @param name [String] Return the trend title
 */

class TrendItem {

    /**
     * The name is read from the title_raw key and throws if read before it is set.
     */
    @SerializedName("title_raw")
    lateinit var name: String
}
