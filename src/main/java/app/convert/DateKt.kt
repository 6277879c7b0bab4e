package app.convert

import app.currency.DateFormatPattern
import app.util2.spanishLocale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null date or any formatting failure yields an empty string instead of throwing.
 */
fun Date?.formatDate(outputFormat: DateFormatPattern, locale: Locale = spanishLocale()): String {
    return try {
        if (this != null) SimpleDateFormat(outputFormat.toString(), locale).format(this)
        else throw IllegalArgumentException()
    } catch (_: Exception) {
        ""
    }
}

/** A backend date (yyyy-MM-dd) written in outputFormat; empty when it does not parse. */
fun formatDate(date: String, outputFormat: DateFormatPattern): String = date.parseDate().formatDate(outputFormat)
