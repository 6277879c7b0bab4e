package app.banking.model

/**
 * Postal address; every field is nullable and defaults to null.
 */
class Address(
    @f8.c("address") val address: String? = null,
    @f8.c("city") val city: String? = null,
    @f8.c("compose") val compose: String? = null,
    @f8.c("postalCode") val postalCode: String? = null
)
