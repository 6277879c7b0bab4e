/*
 * Immutable Gson-mapped holder of extra customer identifiers; each field defaults to null, so a
 * missing JSON key leaves it null.
 */
package app.customer

import com.google.gson.annotations.SerializedName

/**
 * Datos adicionales del cliente.
 */
data class AdditionalDataE(
    @SerializedName("myaE") val myaE: String? = null,
    @SerializedName("idClubE") val idClubE: String? = null,
    @SerializedName("docTypeE") val docTypeE: String? = null,
    @SerializedName("docIdE") val docIdE: String? = null,
    @SerializedName("emailE") val emailE: String? = null,
    @SerializedName("clubCardE") val clubCardE: String? = null
) {
    /**
     * Empty, but extensions can be declared on AdditionalDataE.Companion.
     */
    companion object
}
