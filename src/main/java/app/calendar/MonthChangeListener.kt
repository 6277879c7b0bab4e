/*
 * Callback taking a button code and nullable Calendar, returning maps or null.
 */
package app.calendar

import java.util.Calendar

interface MonthChangeListener {
    fun onMonthChanged(
        whichButton: Int,
        newMonth: Calendar?
    ): Array<MutableMap<Int, Any>>?
}
