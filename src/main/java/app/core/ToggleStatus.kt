/*
 * Lists the three states a toggle can be in: enabled, not enabled, or pending.
 */
package app.core

enum class ToggleStatus {
    ENABLED,
    NOT_ENABLED,
    PENDING
}
