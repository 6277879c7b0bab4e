/*
 * Standalone string and arithmetic helpers with no shared state.
 */
package app.format

fun formatShortDate(date: String): String {
    val parts = date.split(" ")
    // Joins the first space-separated word with the first three characters of the last word.
    return "${parts.first()} ${parts.last().substring(0, 3)}"
}

fun safeDivide(divideFrom: Double, divideTo: Double): Float {
    return when {
        divideTo == 0.0 -> 0f
        divideTo < 0.0 -> 1f
        else -> (divideFrom / divideTo.toFloat()).toFloat()
    }
}
