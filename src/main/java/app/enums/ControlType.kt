/*
 * Two control kinds as enum values: a button or a check.
 */
package app.enums

enum class ControlType {
    BUTTON,
    CHECK
}
