/*
 * Financing states, each carrying a fixed integer code from zero to two.
 */
package app.purchase

enum class FinancingStatus(val financing: Int) {
    NOT_AVAILABLE(0),
    AVAILABLE(1),
    FINANCED(2)
}
