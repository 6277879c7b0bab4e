/*
 * Gson wrapper for the customer list. If the JSON has no customers field, reading this property
 * throws.
 */
package customer.response

import com.google.gson.annotations.SerializedName

class CustomerListResponse2 {

    @SerializedName("customers")
    lateinit var customers: ArrayList<Customer2>
}
