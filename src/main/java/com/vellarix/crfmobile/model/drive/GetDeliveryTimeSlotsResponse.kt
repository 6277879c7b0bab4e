/*
 * Gson target for delivery slots: required regular slots keyed by string, plus an optional
 * extended set that may be absent.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class GetDeliveryTimeSlotsResponse(
    @field:SerializedName("time_slots")
    val deliveryTimeSlot: HashMap<String, List<TimeSlotResponse>>,
    @field:SerializedName("extended_time_slots")
    val extendedDeliveryTimeSlot: HashMap<String, List<TimeSlotResponse>>?
)
