package app.banking.model

/**
 * Customer contact data; lastName and surname are kept as separate fields.
 */
class Customer2(
    @f8.c("email") val email: String? = null,
    @f8.c("lastName") val lastName: String? = null,
    @f8.c("name") val name: String? = null,
    @f8.c("phone") val phone: String? = null,
    @f8.c("role") val role: String? = null,
    @f8.c("surname") val surname: String? = null
)
