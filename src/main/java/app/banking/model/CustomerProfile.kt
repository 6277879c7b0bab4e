/*
 * Gson-mapped profile nesting an Address and two Customer2 records, customerData and
 * associatedCustomerData; bank account and birth date arrive as strings.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class CustomerProfile(
    @SerializedName("address") val address: Address? = null,
    @SerializedName("associatedCustomerData") val associatedCustomerData: Customer2? = null,
    @SerializedName("bankAccount") val bankAccount: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("customerData") val customerData: Customer2? = null
)
