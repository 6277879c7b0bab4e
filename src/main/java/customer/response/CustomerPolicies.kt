/*
 * Holds policy-acceptance flags parsed by Gson, each false unless the JSON sets it. Only the
 * customer-policies flag can be read from outside.
 */
package customer.response

import com.google.gson.annotations.SerializedName

class CustomerPolicies {

    @SerializedName("acceptedCustomerPolicies")
    val acceptedCustomerPolicies: Boolean = false

    @SerializedName("acceptedOrderPoliciesFood")
    private val acceptedOrderPoliciesFood: Boolean = false

    @SerializedName("acceptedOrderPoliciesNonFood")
    private val acceptedOrderPoliciesNonFood: Boolean = false
}
