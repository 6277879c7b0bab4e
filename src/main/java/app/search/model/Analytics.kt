/*
 * Holds the analytics block of a search response, filled by Gson from the impressions,
 * virtualPage-Empathy and redirection keys. Equality, hashing and toString use only impressions
 * and empathy, so two instances differing only in redirection compare equal.
 */
package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Search analytics model class.
 *
 * @param impressions [String] Return the search analytics impressions
 * @param empathy [Empathy] Return Empathy object
 */
class Analytics(

        @SerializedName("impressions")
        var impressions: String?,

        @SerializedName("virtualPage-Empathy")
        var empathy: Empathy,

        @SerializedName("redirection")
        var redirection: Redirection? = null

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Analytics) return false

        if (impressions != other.impressions) return false
        if (empathy != other.empathy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = impressions?.hashCode() ?: 0
        // Combines both fields with factor 31; a null impressions contributes 0.
        result = 31 * result + empathy.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsFinder(impressions=$impressions, empathy=$empathy)"
    }
}
