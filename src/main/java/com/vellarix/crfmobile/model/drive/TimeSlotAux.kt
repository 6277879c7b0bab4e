/*
 * Receives one time window from a JSON payload parsed by Gson, with each constructor property
 * bound to its JSON key through SerializedName on the backing field.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, since Gson fills only the keys present in the JSON and a missing key
 * leaves its field null. timeRange is read as a nested object, and price arrives as a whole Int.
 */
data class TimeSlotAux(@field:SerializedName("storePickUpTimeWindowId") val storePickUpTimeWindowId: String?,
                       @field:SerializedName("reason") val reason: String?,
                       @field:SerializedName("status") val status: String?,
                       @field:SerializedName("tags") val tags: List<String>?,
                       @field:SerializedName("price") val price: Int?,
                       @field:SerializedName("timeRange") val timeRange: TimeRangeAux?,
                       @field:SerializedName("warehouseId") val warehouseId: String?,
                       @field:SerializedName("maxOrdersCapacity") val maxOrdersCapacity: Int?,
                       @field:SerializedName("timeSlotDescription") val timeSlotDescription: String?)
