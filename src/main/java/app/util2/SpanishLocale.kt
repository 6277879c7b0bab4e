/*
 * Builds a new Locale for Spanish as used in Spain.
 */
package app.util2

import java.util.Locale

fun spanishLocale(): Locale {
    return Locale("es", "ES")
}
