/*
 * Maps each key of the "time_slots" JSON object to its list of slots.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

data class TimeSlotsResponse(
    @SerializedName("time_slots")
    val deliveryTimeSlot: HashMap<String, ArrayList<Slot>>
)
