/*
 * Holds one brochure as Gson parses it from JSON, with each SerializedName key mapped to one
 * field. It nests a list of BrochureVersionResponse, which in turn nests
 * BrochureReversionResponse. Every field is nullable and starts as null, so a key missing from the
 * JSON leaves that field null.
 */
package brochure

import com.google.gson.annotations.SerializedName

class BrochureHeadResponse {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("startDate")
    val startDate: String? = null

    @SerializedName("endDate")
    val endDate: String? = null

    @SerializedName("versions")
    val versions: List<BrochureVersionResponse>? = null

    /**
     * Compares all five fields, including the private id, so two heads are equal only when their
     * whole version trees are equal too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrochureHeadResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (versions != other.versions) return false

        return true
    }

    /**
     * A null field adds 0, so with only name set the result is name.hashCode() times 31 cubed,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (versions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrochureHeadResponse(id=$id, name=$name, startDate=$startDate, endDate=$endDate, versions=$versions)"
    }
}
