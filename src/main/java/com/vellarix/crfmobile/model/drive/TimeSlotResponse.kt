/*
 * Maps one time slot from a Gson-parsed JSON response, carrying its id, date, start and end hours,
 * status, a preformatted amount, and eco and busy flags.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

/**
 * The JSON key date lands in timeSlotDate, and the other keys match their property names. The
 * types are non-null, yet Gson sets fields directly, so a key absent from the JSON still leaves
 * its field null.
 */
data class TimeSlotResponse(@field:SerializedName("id") val id: String,
                            @field:SerializedName("date") val timeSlotDate: String,
                            @field:SerializedName("startHour") val startHour: String,
                            @field:SerializedName("endHour") val endHour: String,
                            @field:SerializedName("status") val status: String,
                            @field:SerializedName("amountFormatted") val amountFormatted: String,
                            @field:SerializedName("eco") val eco: Boolean,
                            @field:SerializedName("busy") val busy: Boolean)
