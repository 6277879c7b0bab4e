/*
 * Turns a delivery time-slot response into per-day display models. mapDeliveryTimeSlots first
 * flattens each slot map in key order. It then groups the slots by their date string, parses each
 * date into a Calendar, and builds TimeSlot entries and day labels from it. Regular and extended
 * slots follow identical but separate paths and come back as the first and second halves of a
 * Pair. Parsing throws ParseException on a malformed date string, so callers must handle it.
 */
@file:JvmName("GetDeliveryTimeSlotsResponseKt")

package com.vellarix.crfmobile.model.drive

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun convertDateToLong(date: String): Long {
    // Parses in the device's default time zone, so the result is local midnight of that day in
    // epoch milliseconds; a malformed string throws ParseException.
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // Returns 0 only if parse yields null.
    return sdf.parse(date)?.time ?: 0
}

@Throws(ParseException::class)
fun GetDeliveryTimeSlotsResponse.mapDeliveryTimeSlots(): Pair<List<DayTimeSlots>, List<DayTimeSlots>> {
    val regularTimeSlotResponses = mutableListOf<TimeSlotResponse>()
    val extendedTimeSlotResponses = mutableListOf<TimeSlotResponse>()

    val regularDayTimeSlots     = mutableListOf<DayTimeSlots>()
    val extendedDayTimeSlots    = mutableListOf<DayTimeSlots>()

    // Sorting by key in natural string order fixes the order slots are collected in; if the keys
    // are yyyy-MM-dd strings, this order is chronological.
    this.deliveryTimeSlot.toSortedMap { key1, key2 ->
        compareValues(key1, key2)
    }
        .values.map {
            it.map {
                regularTimeSlotResponses.add(it)
            }
        }

    // A missing extended map leaves its list empty, so the second half of the returned Pair is
    // then an empty list.
    this.extendedDeliveryTimeSlot?.toSortedMap { key1, key2 ->
        compareValues(key1, key2)
    }
        ?.values?.map {
            it.map {
                extendedTimeSlotResponses.add(it)
            }
        }

    // groupBy keeps days in first-seen order, so days follow the sorted key order above; only the
    // group key is used here, and the slots are filtered again below.
    regularTimeSlotResponses.groupBy { it.timeSlotDate }.map { (day) ->
        val cal = Calendar.getInstance()

        // cal starts from the parsed date, so its time is local midnight and timeInMillis
        // identifies the day.
        SimpleDateFormat("yyyy-MM-dd").parse(day)?.let {
            cal.time = it

            // Grows as slots are added; every DayTimeSlots built for this day holds this same
            // list, so each one ends up with all of the day's slots.
            val listTimeSlots = mutableListOf<TimeSlot>()

            // One DayTimeSlots per slot, all sharing the same list; distinct() below keeps one per day
            regularTimeSlotResponses.filter {
                day == it.timeSlotDate
            }.map {
                // Only status "1" counts as available; any other value, including "0", gives
                // false.
                val timeSlot = TimeSlot(
                    id                      = it.id,
                    available               = it.status == "1",
                    busy                    = it.busy,
                    eco                     = it.eco,
                    amountFormatted         = it.amountFormatted,
                    timeStart               = it.startHour,
                    timeEnd                 = it.endHour
                )

                listTimeSlots.add(timeSlot)

                // Labels use the default locale: weekday and month abbreviations get an uppercase
                // first letter and lose any periods, so "lun." becomes "Lun"; the day of month is
                // unpadded, so the 5th gives "5".
                val dayTimeSlots = DayTimeSlots(
                    cal.timeInMillis,
                    SimpleDateFormat("EEE", Locale.getDefault())
                        .format(cal.time)
                        .replaceFirstChar { char -> char.titlecase() }
                        .replace(".",""),
                    cal[Calendar.DAY_OF_MONTH].toString(),
                    SimpleDateFormat("MMM", Locale.getDefault())
                        .format(cal.time)
                        .replaceFirstChar { char -> char.titlecase() }
                        .replace(".",""),
                    listTimeSlots
                )

                regularDayTimeSlots.add(dayTimeSlots)
            }
        }
    }

    // Repeats the regular-slot steps on the extended slots, with their own lists so the two sets
    // never mix.
    extendedTimeSlotResponses.groupBy { it.timeSlotDate }.map { (day) ->
        val cal = Calendar.getInstance()

        SimpleDateFormat("yyyy-MM-dd").parse(day)?.let {
            cal.time = it

            val listTimeSlots = mutableListOf<TimeSlot>()

            extendedTimeSlotResponses.filter {
                day == it.timeSlotDate
            }.map {
                val timeSlot = TimeSlot(
                    id                      = it.id,
                    available               = it.status == "1",
                    busy                    = it.busy,
                    eco                     = it.eco,
                    amountFormatted         = it.amountFormatted,
                    timeStart               = it.startHour,
                    timeEnd                 = it.endHour
                )

                listTimeSlots.add(timeSlot)

                val dayTimeSlots = DayTimeSlots(
                    cal.timeInMillis,
                    SimpleDateFormat("EEE", Locale.getDefault())
                        .format(cal.time)
                        .replaceFirstChar { char -> char.titlecase() }
                        .replace(".",""),
                    cal[Calendar.DAY_OF_MONTH].toString(),
                    SimpleDateFormat("MMM", Locale.getDefault())
                        .format(cal.time)
                        .replaceFirstChar { char -> char.titlecase() }
                        .replace(".",""),
                    listTimeSlots
                )

                extendedDayTimeSlots.add(dayTimeSlots)
            }
        }
    }

    // distinct() keeps first occurrences, so day order is preserved in both lists.
    return Pair(
        regularDayTimeSlots.distinct().toList(),
        extendedDayTimeSlots.distinct().toList()
    )
}
