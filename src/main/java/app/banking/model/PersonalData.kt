package app.banking.model

/**
 * Basic personal fields; the birth date is kept as a string.
 */
class PersonalData(
    @f8.c("name") val name: String? = null,
    @f8.c("lastName") val lastName: String? = null,
    @f8.c("phone") val phone: String? = null,
    @f8.c("birthDate") val birthDate: String? = null
)
