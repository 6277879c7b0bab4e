/*
 * Parses a time-slot response and maps it to days, each holding its slots, checking that days
 * follow the map's keys rather than their order in the JSON.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckoutTimeSlotsMappingTest {

    private fun slot(id: String, date: String, status: String, start: String) =
        """{"amountFormatted": "3,00", "busy": false, "date": "$date", "eco": false, "endHour": "23:00",
            "id": "$id", "slot": "$id", "startHour": "$start", "status": "$status"}"""

    @Test
    fun slotsAreGroupedIntoOneDayPerDateInKeyOrder() {
        // Key "2" is written first but holds the later date, yet key "1"'s day comes out first.
        val json = """{"time_slots": {
            "2": [${slot("s3", "2026-03-06", "1", "10:00")}],
            "1": [${slot("s1", "2026-03-05", "1", "08:00")}, ${slot("s2", "2026-03-05", "0", "10:00")}]}}"""
        val response = Gson().fromJson(json, GetCheckoutTimeSlotsResponse::class.java)

        val (regular, extended) = response.mapDeliveryTimeSlots()

        // Day numbers are the date's day of month without a leading zero.
        assertEquals(listOf("5", "6"), regular.map { it.numberDay })
        val first = regular[0].timeSlots
        assertEquals(listOf("s1", "s2"), first.map { it.id })
        // Status "1" is an open slot.
        assertEquals(listOf(true, false), first.map { it.available })
        assertEquals(listOf("08:00", "10:00"), first.map { it.timeStart })
        assertEquals(listOf("s3"), regular[1].timeSlots.map { it.id })
        // None of these slots lands in the second, extended list.
        assertEquals(0, extended.size)
    }
}
