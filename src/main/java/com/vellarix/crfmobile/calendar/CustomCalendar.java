package com.vellarix.crfmobile.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.calendar.CalendarState;
import app.calendar.MonthChangeListener;

/**
 * A month view: a header with the month's name between a previous (-1) and a next (1) arrow, the
 * week-day names and one cell per day. A day can be decorated with a description whose look
 * ({@link CalendarState}: the layout a day is drawn with and its date's text view) comes from
 * {@link #setMapDescToProp}.
 */
public class CustomCalendar extends LinearLayout {

    private static final Locale SPANISH = new Locale("es", "ES");

    private final ImageButton previousButton;
    private final ImageButton nextButton;
    private final TextView monthTitle;
    private final GridLayout daysGrid;
    private final Map<Integer, MonthChangeListener> navigationListeners = new HashMap<>();
    private Map<Object, CalendarState> mapDescToProp = new HashMap<>();
    private Calendar selectedDate = Calendar.getInstance();
    @Nullable
    private Map<Integer, ?> decoratedDates;
    private int dayOfWeekLength = 1;
    private int dayOfWeekStartFrom = Calendar.SUNDAY - 1;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousButton = new ImageButton(context);
        previousButton.setImageResource(android.R.drawable.ic_media_previous);
        nextButton = new ImageButton(context);
        nextButton.setImageResource(android.R.drawable.ic_media_next);
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        header.addView(previousButton);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(nextButton);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        daysGrid = new GridLayout(context);
        daysGrid.setColumnCount(7);
        addView(daysGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previousButton.setOnClickListener(v -> moveMonth(-1));
        nextButton.setOnClickListener(v -> moveMonth(1));
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        setDecoratedDates(selectedDate, null);
    }

    /** Letters of each week-day name shown above the days. */
    public void setDayOfWeekLength(int length) {
        dayOfWeekLength = length;
        setDecoratedDates(selectedDate, null);
    }

    /** First day of the week: 0 Sunday, 1 Monday, ... */
    public void setDayOfWeekStartFrom(int firstDay) {
        dayOfWeekStartFrom = firstDay;
        setDecoratedDates(selectedDate, null);
    }

    /** Listener of the previous (-1) or next (1) arrow, told of the month it moved to. */
    public void setOnNavigationButtonClickedListener(int whichButton, MonthChangeListener listener) {
        navigationListeners.put(whichButton, listener);
    }

    /** Sets the look of each description; the month shown is drawn again with it. */
    public void setMapDescToProp(Map<Object, CalendarState> map) {
        mapDescToProp = map == null ? new HashMap<>() : map;
        setDecoratedDates(selectedDate, decoratedDates);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    /** Name of the month with the given index (0 January ... 11 December). */
    public String getMonthName(String monthIndex) {
        return new DateFormatSymbols(SPANISH).getMonths()[Integer.parseInt(monthIndex)];
    }

    public void setLeftArrowVisibility(boolean visible) {
        previousButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightArrowVisibility(boolean visible) {
        nextButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void moveMonth(int whichButton) {
        selectedDate.add(Calendar.MONTH, whichButton);
        setDecoratedDates(selectedDate, null);
        MonthChangeListener listener = navigationListeners.get(whichButton);
        if (listener != null) {
            listener.onMonthChanged(whichButton, selectedDate);
        }
    }

    /** Shows the month of the given date, each decorated day with the look of its description. */
    public void setDecoratedDates(Calendar month, @Nullable Map<Integer, ?> decoratedDates) {
        selectedDate = month;
        this.decoratedDates = decoratedDates;
        monthTitle.setText(getMonthName(String.valueOf(month.get(Calendar.MONTH))) + " " + month.get(Calendar.YEAR));
        daysGrid.removeAllViews();
        String[] weekDays = new DateFormatSymbols(SPANISH).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            String name = weekDays[(dayOfWeekStartFrom + i) % 7 + 1];
            daysGrid.addView(cell(name.substring(0, Math.min(dayOfWeekLength, name.length()))));
        }
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int offset = ((first.get(Calendar.DAY_OF_WEEK) - 1) - dayOfWeekStartFrom + 7) % 7;
        for (int i = 0; i < offset; i++) {
            daysGrid.addView(cell(""));
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            Object description = decoratedDates == null ? null : decoratedDates.get(day);
            CalendarState state = description == null ? null : mapDescToProp.get(description);
            View cell = state == null || state.getMonth() == -1 ? cell(String.valueOf(day)) : decoratedCell(state, day);
            if (state != null) {
                cell.setEnabled(state.getEnabled());
            }
            cell.setTag(description);
            daysGrid.addView(cell);
        }
    }

    /** A day in its state's look: the state's layout (month) with the date in its text view (day). */
    private View decoratedCell(CalendarState state, int day) {
        View view = LayoutInflater.from(getContext()).inflate(state.getMonth(), daysGrid, false);
        TextView date = view.findViewById(state.getDay());
        if (date != null) {
            date.setText(String.valueOf(day));
        }
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        view.setLayoutParams(params);
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        view.setLayoutParams(params);
        return view;
    }
}
