/*
 * Origin of a Ticket2, which Gson matches by constant name.
 */
package app.purchase

enum class OriginType{
    ONLINE,
    HIPER,
    FUELSTATION
}
