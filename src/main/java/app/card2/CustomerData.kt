/*
 * Holds customer contact fields, with role kept as free text rather than a CardRole.
 */
package app.card2

data class CustomerData(
    val email: String,
    val lastName: String,
    val name: String,
    val phone: String,
    val role: String,
    val surname: String
)
