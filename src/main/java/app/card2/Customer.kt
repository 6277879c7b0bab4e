/*
 * Holds a customer's name, last name, phone and birth date, all as strings.
 */
package app.card2

data class Customer(
    val name: String,
    val lastName: String,
    val phone: String,
    val birthDate: String
)
