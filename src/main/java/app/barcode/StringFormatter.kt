/*
 * Text helpers for distances in metres, URL paths and numeric strings.
 */
package app.barcode

import java.net.URI
import java.text.DecimalFormat

object StringFormatter {

    fun formatDistance(number: Long): String {
        // Switches to km only above 1000, so 1500 gives "1.5km", 2000 gives "2km" and 1000 stays
        // "1000m". The decimal separator follows the default locale.
        return if (number > 1000) {
            DecimalFormat("###.#km").format(number / 1000f)
        } else {
            "${number}m"
        }
    }

    fun extractPath(url: String): String {
        // Escaping % first stops stray percent signs from being read as escapes. getPath decodes
        // them back, so "/a%b" comes out unchanged.
        return URI(url.replace("%", "%25")).path
    }

    fun toNumericString(str: String): String {
        // Only empty input becomes "0". Input such as "abc" comes back as an empty string.
        if (str.isEmpty()) return "0"
        return str.replace(Regex("[^\\d.]"), "")
    }

}
