/*
 * Wraps a calendar widget so that each day of a month is colored from store schedule data, and
 * shows the month arrows only where data exists. The schedules list is shared state read by every
 * navigation path, so setListSchedules must be called before month changes can do anything. When
 * the widget reports a month change, the month name is matched against each Schedule's nombremes.
 * A match with non-null diastiendas is turned by markMonthDays into a day-number-to-code map, and
 * the arrows are recomputed; otherwise the decorations are cleared.
 */
package com.vellarix.crfmobile.holiday_hours.view.presenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CustomCalendarComponentBinding
import app.calendar.CalendarState
import app.calendar.MonthChangeListener
import app.coupon2.logMessage
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.StoreScheduleData
import java.util.Calendar

class CustomCalendarComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MonthChangeListener {
    lateinit var binding: CustomCalendarComponentBinding
    /**
     * Starts empty, so until setListSchedules runs, every month change finds no match and clears
     * the decorations.
     */
    private var schedules = emptyList<Schedule>()

    init {
        inflateBinding()
    }

    /**
     * Decorates the first schedule whose nombremes equals newMonth. The day count comes from the
     * widget's selectedDate, not from newMonth. If no schedule matches, nothing is redrawn.
     */
    private fun updateMonth(newMonth: String) {
        logMessage("updateMonth $newMonth")
        schedules.find {
            it.nombremes == newMonth
        }?.let { schedule ->
            markMonthDays(binding.calendar.selectedDate, schedule)
        }

    }

    /**
     * Converts a raw day code into a state key. For example, "AF" gives "open". A null or unknown
     * code gives "default", so a missing day never breaks the map.
     */
    private fun mapDayCode(day: String?): String {
        return day?.let {
            when (day) {
                "C" -> "close"
                "AF" -> "open"
                "M" -> "half_open"
                else -> "default"
            }
        } ?: "default"
    }

    /**
     * monthInteger is the 0-based Calendar.MONTH value and wraps at the year edges. For 11 the
     * next month is the name for "0"; for 0 the previous month is the name for "11".
     */
    private fun updateMonthArrows(monthInteger: Int) {
        val nextMonth = if (monthInteger == 11) {
            binding.calendar.getMonthName(0.toString())
        } else {
            binding.calendar.getMonthName((monthInteger + 1).toString())
        }
        val previousMonth = if (monthInteger == 0) {
            binding.calendar.getMonthName(11.toString())
        } else {
            binding.calendar.getMonthName((monthInteger - 1).toString())
        }

        // An arrow is shown only when the neighbouring month has a schedule with non-null
        // diastiendas. A missing schedule falls through the elvis operator and hides the arrow.
        schedules.firstOrNull { it.nombremes == nextMonth }?.let {
            if (it.diastiendas != null) {
                binding.calendar.setRightArrowVisibility(true)
            } else {
                binding.calendar.setRightArrowVisibility(false)
            }

        } ?: binding.calendar.setRightArrowVisibility(false)


        schedules.firstOrNull { it.nombremes == previousMonth }?.let {
            if (it.diastiendas != null) {
                binding.calendar.setLeftArrowVisibility(true)
            } else {
                binding.calendar.setLeftArrowVisibility(false)
            }
        } ?: binding.calendar.setLeftArrowVisibility(false)


    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is attached to this view (attachToRoot true), so the inflated layout becomes
        // its child.
        binding = CustomCalendarComponentBinding.inflate(inflater, this, true)
        binding.calendar.setDayOfWeekLength(3)
        binding.calendar.setDayOfWeekStartFrom(1)
        // The same listener is registered for both the -1 and 1 buttons, so either direction ends
        // in onMonthChanged.
        binding.calendar.setOnNavigationButtonClickedListener(
            -1,
            this
        )
        binding.calendar.setOnNavigationButtonClickedListener(1, this)
    }

    override fun onMonthChanged(whichButton: Int, newMonth: Calendar?): Array<MutableMap<Int, Any>>? {
        logMessage("onNavigationButtonClicked monthInteger ${newMonth?.get(Calendar.MONTH)}")
        // The month index is passed as a string because getMonthName takes one. The name is then
        // compared with each schedule's nombremes.
        val nextMonth: String = binding.calendar.getMonthName(newMonth?.get(Calendar.MONTH).toString())
        schedules.firstOrNull { it.nombremes == nextMonth }?.let {
            if (it.diastiendas != null) {
                updateMonth(nextMonth)
                // If newMonth is null, the arrows are computed as for month 0.
                updateMonthArrows(newMonth?.get(Calendar.MONTH) ?: 0)
            } else {
                // A schedule without day data clears the decorations by passing a null map. The
                // arrows are left as they were.
                binding.calendar.setDecoratedDates(binding.calendar.selectedDate, null)
            }
        } ?: binding.calendar.setDecoratedDates(binding.calendar.selectedDate, null)

        // This method always returns null.
        return null
    }

    fun setCalendarConfig(mapDescToProp: HashMap<Any, CalendarState>) {
        binding.calendar.setMapDescToProp(mapDescToProp)
    }

    /**
     * Only stores the list; nothing is redrawn until the next month change.
     */
    fun setListSchedules(storeCalendar: List<Schedule>) {
        schedules = storeCalendar
    }

    /**
     * Sets the first arrow state: the right arrow shows only when there are two or more schedules,
     * and the left arrow is always hidden. A null, empty or single-entry list hides both.
     */
    fun updateArrowVisibility(storeCalendar: List<Schedule>?) {
        if (storeCalendar.isNullOrEmpty().not() && storeCalendar!!.size > 1) {
            binding.calendar.setRightArrowVisibility(true)
            binding.calendar.setLeftArrowVisibility(false)
        } else {
            binding.calendar.setLeftArrowVisibility(false)
            binding.calendar.setRightArrowVisibility(false)
        }
    }

    /**
     * Builds a map from day number to state key, then hands it to the widget together with
     * calendar. If diastiendas is null, every day maps to "default".
     */
    fun markMonthDays(calendar: Calendar, actuallyMonth: Schedule) {
        val decoratedDates = HashMap<Int, String>()
        val total = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        decoratedDates[1] = mapDayCode(actuallyMonth.diastiendas?.d1)
        decoratedDates[2] = mapDayCode(actuallyMonth.diastiendas?.d2)
        decoratedDates[3] = mapDayCode(actuallyMonth.diastiendas?.d3)
        decoratedDates[4] = mapDayCode(actuallyMonth.diastiendas?.d4)
        decoratedDates[5] = mapDayCode(actuallyMonth.diastiendas?.d5)
        decoratedDates[6] = mapDayCode(actuallyMonth.diastiendas?.d6)
        decoratedDates[7] = mapDayCode(actuallyMonth.diastiendas?.d7)
        decoratedDates[8] = mapDayCode(actuallyMonth.diastiendas?.d8)
        decoratedDates[9] = mapDayCode(actuallyMonth.diastiendas?.d9)
        decoratedDates[10] = mapDayCode(actuallyMonth.diastiendas?.d10)
        decoratedDates[11] = mapDayCode(actuallyMonth.diastiendas?.d11)
        decoratedDates[12] = mapDayCode(actuallyMonth.diastiendas?.d12)
        decoratedDates[13] = mapDayCode(actuallyMonth.diastiendas?.d13)
        decoratedDates[14] = mapDayCode(actuallyMonth.diastiendas?.d14)
        decoratedDates[15] = mapDayCode(actuallyMonth.diastiendas?.d15)
        decoratedDates[16] = mapDayCode(actuallyMonth.diastiendas?.d16)
        decoratedDates[17] = mapDayCode(actuallyMonth.diastiendas?.d17)
        decoratedDates[18] = mapDayCode(actuallyMonth.diastiendas?.d18)
        decoratedDates[19] = mapDayCode(actuallyMonth.diastiendas?.d19)
        decoratedDates[20] = mapDayCode(actuallyMonth.diastiendas?.d20)
        decoratedDates[21] = mapDayCode(actuallyMonth.diastiendas?.d21)
        decoratedDates[22] = mapDayCode(actuallyMonth.diastiendas?.d22)
        decoratedDates[23] = mapDayCode(actuallyMonth.diastiendas?.d23)
        decoratedDates[24] = mapDayCode(actuallyMonth.diastiendas?.d24)
        decoratedDates[25] = mapDayCode(actuallyMonth.diastiendas?.d25)
        decoratedDates[26] = mapDayCode(actuallyMonth.diastiendas?.d26)
        // Days 27 to 31 are added only when the month is that long. For a 28-day February, the
        // keys are 1 to 28 and d29 to d31 are never read.
        if (total >= 27) {
            decoratedDates[27] = mapDayCode(actuallyMonth.diastiendas?.d27)
        }
        if (total >= 28) {
            decoratedDates[28] = mapDayCode(actuallyMonth.diastiendas?.d28)
        }
        if (total >= 29) {
            decoratedDates[29] = mapDayCode(actuallyMonth.diastiendas?.d29)
        }
        if (total >= 30) {
            decoratedDates[30] = mapDayCode(actuallyMonth.diastiendas?.d30)
        }
        if (total == 31) {
            decoratedDates[31] = mapDayCode(actuallyMonth.diastiendas?.d31)
        }
        binding.calendar.setDecoratedDates(calendar, decoratedDates)
    }
}
