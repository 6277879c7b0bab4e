/*
 * Lists two payment methods, cash and credit, with no attached data.
 */
package app.ui.quota

enum class PaymentMethod {
    CASH,
    CREDIT
}
