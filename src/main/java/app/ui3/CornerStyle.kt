/*
 * Lists three named corner style choices as enum constants.
 */
package app.ui3

enum class CornerStyle {
    FLAT,
    DEFAULT,
    TOP_RIGHT
}
