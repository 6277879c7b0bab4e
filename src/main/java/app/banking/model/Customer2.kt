/*
 * Gson-mapped contact and role data for one person; CustomerProfile uses it for both main and
 * associated customer.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class Customer2(
    @SerializedName("email") val email: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("surname") val surname: String? = null
)
