/*
 * Gson-mapped filter entry; every field is nullable, so readers must handle null.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class Option(
    @SerializedName("key") var key: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("selected") var selected: Boolean? = null,
    @SerializedName("order") var order: Int? = null
)
