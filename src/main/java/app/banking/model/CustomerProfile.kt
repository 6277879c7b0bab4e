package app.banking.model

/**
 * The holder and any associated customer share the Customer2 shape.
 */
class CustomerProfile(
    @f8.c("address") val address: Address? = null,
    @f8.c("associatedCustomerData") val associatedCustomerData: Customer2? = null,
    @f8.c("bankAccount") val bankAccount: String? = null,
    @f8.c("birthDate") val birthDate: String? = null,
    @f8.c("customerData") val customerData: Customer2? = null
)
