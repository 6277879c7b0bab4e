/*
 * Two view modes as enum values: normal or advanced.
 */
package app.enums

enum class ViewMode {
    NORMAL,
    ADVANCED
}
