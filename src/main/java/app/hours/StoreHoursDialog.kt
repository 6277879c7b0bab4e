/*
 * Shows a bottom-sheet dialog with the selected mall's name and a calendar of the schedules passed
 * in its arguments. newInstance packs the list under "arg_items", and onCreateView reads it back
 * under the same key. With schedules present, the calendar is filled and given a layout per day
 * state; otherwise the calendar and info rows are hidden and the error layout is shown. onStart
 * opens the sheet fully expanded, and both buttons only dismiss the dialog.
 */
package app.hours

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.R
import app.binding2.HolidayScheduleBinding
import app.calendar.CalendarState
import app.coupon2.setGone
import app.coupon2.show
import app.session.AppSession
import com.vellarix.crfmobile.model.Schedule
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class StoreHoursDialog : BaseHoursDialog() {
    /**
     * Assigned in onCreateView, so any method reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HolidayScheduleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HolidayScheduleBinding.inflate(layoutInflater)
        // Null when the dialog was built without newInstance arguments.
        val schedules = arguments?.getParcelableArrayList<Schedule>("arg_items")
        binding.storeName.text = AppSession.getInstance().getSelectedMall()?.name
        binding.acceptButton.setOnClickListener(::dismissOnClick)
        binding.closeButton.setOnClickListener(::dismissOnClick)

        // Missing arguments and an empty list both take the error branch.
        if (!schedules.isNullOrEmpty()) {
            showSchedules(schedules)
            configureCalendar()
        } else {
            showError()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // The dialog exists by onStart, so the sheet is forced to full height instead of its
            // collapsed peek height; a dialog of any other type is left as it is.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun showSchedules(schedules: List<Schedule>) {
        binding.calendar.show()
        binding.infoTextLayout1.show()
        binding.infoTextLayout2.show()
        // Gets the whole list before the emptiness check below.
        binding.calendar.updateArrowVisibility(schedules)
        // onCreateView only calls this with a non-empty list, so the check always passes there.
        if (schedules.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            binding.calendar.setListSchedules(schedules)
            // Marks the days of the current month, using today's Calendar and only the first
            // schedule.
            binding.calendar.markMonthDays(calendar, schedules.first())
        }
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener; the view is
     * ignored.
     */
    private fun dismissOnClick(view: View) {
        this.dismiss()
    }

    private fun showError() {
        binding.calendar.setGone()
        binding.infoTextLayout1.setGone()
        binding.infoTextLayout2.setGone()
        binding.errorLayout.show()
    }

    // Maps each day state to its layout and date text view
    private fun configureCalendar() {
        // Keys are plain strings; each CalendarState stores a layout resource in month and the id
        // of the date view inside that layout in day.
        val map = HashMap<Any, CalendarState>()

        val defaultCalendar = CalendarState()
        defaultCalendar.month = R.layout.default_calendar_view
        defaultCalendar.day = R.id.default_datetextview
        map["default"] = defaultCalendar

        val closeState = CalendarState()
        closeState.month = R.layout.close_calendar_view
        closeState.day = R.id.close_datetextview
        map["close"] = closeState

        val openState = CalendarState()
        openState.month = R.layout.open_calendar_view
        openState.day = R.id.open_datetextview
        map["open"] = openState

        val halfOpenState = CalendarState()
        halfOpenState.month = R.layout.half_open_calendar_view
        halfOpenState.day = R.id.open_datetextview

        map["half_open"] = halfOpenState
        binding.calendar.setCalendarConfig(map)

    }

    companion object {
        fun newInstance(schedules: List<Schedule>): StoreHoursDialog {
            val instance = StoreHoursDialog()
            val args = Bundle()

            // putParcelableArrayList needs an ArrayList of Parcelable, so the list is copied into
            // one; this compiles only because Schedule is Parcelable.
            val list = ArrayList<Parcelable>(schedules)
            args.putParcelableArrayList("arg_items", list)
            // Fragment arguments are restored when the system recreates the dialog, so
            // onCreateView can still read the list then.
            instance.arguments = args

            return instance
        }
    }
}
