/*
 * Gson maps one customer record here, and callers can read only its nested policy data.
 */
package customer.response

import com.google.gson.annotations.SerializedName

class Customer2 {

    @SerializedName("idGoldenRecord")
    private val idGoldenRecord: String? = null

    @SerializedName("basicCustomerData")
    val basicCustomerData: CustomerPolicies? = null
}
