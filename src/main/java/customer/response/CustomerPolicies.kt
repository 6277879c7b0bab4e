package customer.response

/**
 * Flags read from the "basicCustomerData" object; only acceptedCustomerPolicies is readable
 * outside this class.
 */
class CustomerPolicies {

    @f8.c("acceptedCustomerPolicies")
    val acceptedCustomerPolicies: Boolean = false

    @f8.c("acceptedOrderPoliciesFood")
    private val acceptedOrderPoliciesFood: Boolean = false

    @f8.c("acceptedOrderPoliciesNonFood")
    private val acceptedOrderPoliciesNonFood: Boolean = false
}
