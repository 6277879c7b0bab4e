/*
 * Forms the middle level of the brochure tree. Gson fills it from JSON, and revisions is the only
 * member readable from outside.
 */
package brochure

import com.google.gson.annotations.SerializedName

class BrochureVersionResponse {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("revisions")
    val revisions: List<BrochureReversionResponse>? = null

    /**
     * Covers id, name and revisions, so comparing two versions also compares every revision
     * through BrochureReversionResponse.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrochureVersionResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (revisions != other.revisions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (revisions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrochureVersionResponse(id=$id, name=$name, revisions=$revisions)"
    }
}
