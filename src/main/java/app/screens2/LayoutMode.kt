/*
 * Two-value choice between a compact and an expanded layout.
 */
package app.screens2

enum class LayoutMode {
    Compact,
    Expanded
}
