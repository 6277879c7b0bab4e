package customer.response

/**
 * Wrapper for the "customers" array; reading customers before deserialization fills it throws.
 */
class CustomerListResponse2 {

    @f8.c("customers")
    lateinit var customers: ArrayList<Customer2>
}
