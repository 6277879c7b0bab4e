/*
 * Gson-mapped name, last name, phone and birth date, all plain nullable strings with no format
 * checks.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class PersonalData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null
)
