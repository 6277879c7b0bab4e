package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c

/**
 * Maps a date key to that day's slots; the extended map may be absent from the payload and is then
 * null.
 */
data class GetDeliveryTimeSlotsResponse(
    @field:c("time_slots")
    val deliveryTimeSlot: HashMap<String, List<TimeSlotResponse>>,
    @field:c("extended_time_slots")
    val extendedDeliveryTimeSlot: HashMap<String, List<TimeSlotResponse>>?
)
