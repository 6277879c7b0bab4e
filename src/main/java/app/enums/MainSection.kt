/*
 * The five main sections of the app as enum values.
 */
package app.enums

enum class MainSection {
    HOME,
    STORE,
    CLUB,
    ECOMMERCE,
    ACCOUNT
}
