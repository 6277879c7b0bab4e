/*
 * One matched span: its kind, start and end offsets, and captured groups.
 */
package app.countdown2

internal data class MarkdownToken(
    val type: MarkdownTokenType,
    val start: Int,
    val end: Int,
    val groups: List<String>,
)
