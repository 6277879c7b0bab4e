/*
 * Screen categories as enum values: ecommerce, lists, list details, other.
 */
package app.enums

enum class ScreenCategory {
    ECOMMERCE,
    LISTS,
    LISTS_DETAILS,
    OTHER
}
