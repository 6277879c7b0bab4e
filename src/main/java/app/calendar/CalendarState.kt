/*
 * Holds a selected month and day, each -1 until assigned.
 */
package app.calendar

class CalendarState {
    var month = -1
    var day = -1
    val enabled = true
}
