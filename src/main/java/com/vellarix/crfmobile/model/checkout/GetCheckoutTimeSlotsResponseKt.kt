/*
 * Flattens the delivery and extended delivery slot maps into per-day DayTimeSlots lists. Each map
 * is sorted by key and its slot lists are concatenated. The slots are then grouped by date string,
 * and each group is parsed to a calendar day and turned into TimeSlot items with localized day and
 * month labels. Both lists are built independently and returned as a pair.
 */
package com.vellarix.crfmobile.model.checkout

import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Malformed dates raise ParseException from SimpleDateFormat, and nothing here catches it, so one
 * bad date fails the whole mapping.
 */
@Throws(ParseException::class)
fun GetCheckoutTimeSlotsResponse.mapDeliveryTimeSlots(): Pair<List<DayTimeSlots>, List<DayTimeSlots>> {
    val timeSlots = arrayListOf<TimeSlots>()
    val extendedDeliveryTimeSlotsModel = arrayListOf<TimeSlots>()

    val deliveryTimeSlotsModelDay = arrayListOf<DayTimeSlots>()
    val extendedDeliveryTimeSlotsModelDay = arrayListOf<DayTimeSlots>()
    // Keys sort as plain strings, so "10" precedes "9"; since groupBy keeps first-seen order, this
    // order decides the order of the returned days.
    deliveryTimeSlot.toSortedMap(compareBy<String> { it }).forEach { (_, timeSlot) ->
        timeSlot.forEach { timeSlot ->
            timeSlots.add(timeSlot)
        }
    }

    // A null extended map leaves this list empty, which gives an empty second result.
    extendedDeliveryTimeSlot?.toSortedMap(compareBy<String> { it })?.forEach { (_, timeSlot) ->
        timeSlot.forEach { timeSlot ->
            extendedDeliveryTimeSlotsModel.add(timeSlot)
        }
    }

    // Grouping uses each slot's date field, not the map key, so equal dates under different keys
    // merge into one day.
    timeSlots.groupBy { it.date }.forEach { (day, slots) ->
        val calendar = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy-MM-dd").parse(day)
        date?.let {
            calendar.timeInMillis = it.time
            val timeSlotsModel = arrayListOf<TimeSlot>()
            // Every day entry added below shares this timeSlotsModel, so after the loop each entry
            // for the day holds all of its slots.
            slots.forEach {
                // Only a status exactly equal to "1" marks a slot available.
                timeSlotsModel.add(
                    TimeSlot(
                        id = it.id,
                        available = it.status == "1",
                        busy = it.busy,
                        eco = it.eco,
                        amountFormatted = it.amountFormatted,
                        timeStart = it.startHour,
                        timeEnd = it.endHour
                    )
                )

                // One day entry is added per slot; duplicates are removed by distinct() below
                deliveryTimeSlotsModelDay.add(
                    DayTimeSlots(
                        date = calendar.timeInMillis,
                        day = SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
                            .replaceFirstChar { char -> char.titlecase() }.replace(".", ""),
                        numberDay = calendar[Calendar.DAY_OF_MONTH].toString(),
                        month = SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)
                            .replaceFirstChar { char -> char.titlecase() }.replace(".", ""),
                        timeSlots = timeSlotsModel
                    )
                )
            }
        }

    }

    // Same conversion for the extended slots, kept in a separate list.
    extendedDeliveryTimeSlotsModel.groupBy { it.date }.forEach { (day, slots) ->
        val calendar = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy-MM-dd").parse(day)
        date?.let {
            calendar.timeInMillis = it.time
            val timeSlotsModel = arrayListOf<TimeSlot>()
            slots.forEach {
                timeSlotsModel.add(
                    TimeSlot(
                        id = it.id,
                        available = it.status == "1",
                        busy = it.busy,
                        eco = it.eco,
                        amountFormatted = it.amountFormatted,
                        timeStart = it.startHour,
                        timeEnd = it.endHour
                    )
                )

                // Labels here and above follow the device locale, with the first letter
                // title-cased and dots dropped, so "mar." becomes "Mar".
                extendedDeliveryTimeSlotsModelDay.add(
                    DayTimeSlots(
                        date = calendar.timeInMillis,
                        day = SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
                            .replaceFirstChar { char -> char.titlecase() }.replace(".", ""),
                        numberDay = calendar[Calendar.DAY_OF_MONTH].toString(),
                        month = SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)
                            .replaceFirstChar { char -> char.titlecase() }.replace(".", ""),
                        timeSlots = timeSlotsModel
                    )
                )
            }
        }

    }


    // distinct() relies on DayTimeSlots equality to collapse the one-entry-per-slot duplicates.
    return Pair(
        first = deliveryTimeSlotsModelDay.distinct().toList(),
        second = extendedDeliveryTimeSlotsModelDay.distinct().toList()
    )

}
