/*
 * The nine kinds a MarkdownToken can take.
 */
package app.countdown2

internal enum class MarkdownTokenType {
    CODE_BLOCK,
    INLINE_CODE,
    LINK,
    BOLD,
    ITALIC,
    HEADING,
    LIST,
    BLOCKQUOTE,
    BOLD_AND_ITALIC,
}
