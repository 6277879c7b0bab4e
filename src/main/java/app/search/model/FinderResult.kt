package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Finder result model class.
 *
 * @param analytics [Analytics]  Return the analytics of the search
 * @param content [SearchContent] Return the search content
 */
class FinderResult(

        @SerializedName("analytics")
        var analytics: Analytics?,

        @SerializedName("content")
        var content: SearchContent

) {

    /**
     * SearchContent does not override equals, so content is compared by identity and two
     * separately parsed results are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FinderResult) return false

        if (analytics != other.analytics) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // A null analytics hashes to 0; content hashes by identity.
        var result = analytics?.hashCode() ?: 0
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "FinderResult(analytics=$analytics, content=$content)"
    }
}
