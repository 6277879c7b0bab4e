/*
 * Gson-mapped postal address; all four strings default to null, so a missing key leaves just that
 * part null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class Address(
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("compose") val compose: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null
)
