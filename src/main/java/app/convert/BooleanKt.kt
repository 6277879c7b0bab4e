/*
 * Resolves a nullable Boolean, with null becoming false or true.
 */
package app.convert

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true
