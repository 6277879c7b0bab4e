/*
 * Enumerates three account kinds, REGULAR, GOLDEN and BUSINESS, so a `when` over them can be
 * exhaustive.
 */
package app.payment2

enum class AccountType {
    REGULAR,
    GOLDEN,
    BUSINESS
}
