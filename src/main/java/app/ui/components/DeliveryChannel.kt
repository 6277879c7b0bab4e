/*
 * Enumerates the three delivery channels an option can refer to.
 */
package app.ui.components

enum class DeliveryChannel {
    SMS,
    EMAIL,
    OTHER,
}
