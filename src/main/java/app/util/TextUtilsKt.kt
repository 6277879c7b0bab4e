/*
 * String helpers that tidy whitespace and detect text that shows nothing when rendered.
 */
package app.util

/**
 * Example: "  a\t\n b " trims to "a\t\n b", its tab becomes a space, and each whitespace run
 * collapses to one space, giving "a b".
 */
fun String.normalizeWhitespace(): String {
    return this
        .trim()
        .replace("\t", " ")
        .replace("\\s+".toRegex(), " ")
        .replace("\\n\\s*\\n".toRegex(), "\n\n")
        .trim()
}
/**
 * Returns true for an empty string, since all holds when there are no characters.
 */
fun String.isInvisibleText(): Boolean {
    val invisibleChars = setOf('\u2800', '\u200B', '\u200C', '\u200D')

    return all { it == ' ' || it == '\n' || it == '\r' || it == '\t' || invisibleChars.contains(it) }
}
