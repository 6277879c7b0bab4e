package customer.response

/**
 * Each entry's policy flags sit under "basicCustomerData" and stay null when that key is absent.
 */
class Customer2 {

    @f8.c("idGoldenRecord")
    private val idGoldenRecord: String? = null

    @f8.c("basicCustomerData")
    val basicCustomerData: CustomerPolicies? = null
}
