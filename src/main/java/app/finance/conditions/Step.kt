/*
 * Names two ordered steps, FIRST then SECOND, as enum constants.
 */
package app.finance.conditions

enum class Step {
    FIRST,
    SECOND
}
