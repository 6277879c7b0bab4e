/*
 * Ignores its argument and returns null for every input, including null.
 */
package app.ui.quota

val nullLambda: (Any?) -> Nothing? = { null }
