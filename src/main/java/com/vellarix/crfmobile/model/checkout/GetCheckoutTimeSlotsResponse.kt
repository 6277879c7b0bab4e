/*
 * Gson model holding delivery time slots and optional extended ones, each a string-keyed map of
 * slot lists.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

class GetCheckoutTimeSlotsResponse(
    @SerializedName("time_slots")
    val deliveryTimeSlot: HashMap<String, List<TimeSlots>>,
    @SerializedName("extended_time_slots")
    val extendedDeliveryTimeSlot: HashMap<String, List<TimeSlots>>?
)
