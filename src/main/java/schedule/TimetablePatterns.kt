package schedule

/**
 * Patterns for reading a store's timetable text, e.g. "9:00-21:30".
 */
object TimetablePatterns {

    private val HOUR = Regex("(\\d{1,2}):(\\d{2})")

    /** An hour as "H:MM" or "HH:MM": group 1 the hours, group 2 the minutes. */
    fun hourRegex(): Regex = HOUR
}
