package app.search.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Tagging model class.
 *
 * Contains the tagging links.
 *
 * @param add2cartLink [String] Return the add to cart link
 * @param clickLink [String]  Return the click link
 */
class EbTagging(

        @SerializedName("add2cart")
        val add2cartLink: String? = "",

        @SerializedName("click")
        val clickLink: String? = ""

) : Serializable {
    /**
     * Two taggings are equal only when both links match; null links compare equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EbTagging) return false

        if (add2cartLink != other.add2cartLink) return false
        if (clickLink != other.clickLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Null links hash as 0, matching the null handling in equals, and each field is folded in
        // with the usual 31 multiplier.
        var result = add2cartLink?.hashCode() ?: 0
        result = 31 * result + (clickLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EbTagging(add2cartLink=$add2cartLink, clickLink=$clickLink)"
    }
}
