/*
 * Holds one revision of a brochure version, filled by Gson from the keys in its SerializedName
 * annotations. Only id and thumbnailPath can be read outside the class; versionId, pdfPath and
 * pages stay private but still count in equality, hashing and toString.
 */
package brochure

import com.google.gson.annotations.SerializedName

class BrochureReversionResponse {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("versionId")
    private val versionId: String? = null

    @SerializedName("thumbnailPath")
    val thumbnailPath: String? = null

    @SerializedName("pdfPath")
    private val pdfPath: String? = null

    /**
     * Typed as Any, so the elements keep whatever untyped form Gson gives them.
     */
    @SerializedName("pages")
    private val pages: List<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrochureReversionResponse) return false

        if (id != other.id) return false
        if (versionId != other.versionId) return false
        if (thumbnailPath != other.thumbnailPath) return false
        if (pdfPath != other.pdfPath) return false
        if (pages != other.pages) return false

        return true
    }

    /**
     * Starts from id, then each later field multiplies the running value by 31 before adding its
     * own hash, with null adding 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (versionId?.hashCode() ?: 0)
        result = 31 * result + (thumbnailPath?.hashCode() ?: 0)
        result = 31 * result + (pdfPath?.hashCode() ?: 0)
        result = 31 * result + (pages?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrochureReversionResponse(id=$id, versionId=$versionId, thumbnailPath=$thumbnailPath, pdfPath=$pdfPath, pages=$pages)"
    }
}
