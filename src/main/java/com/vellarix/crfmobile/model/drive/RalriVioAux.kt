/*
 * Holds one sale point record decoded from JSON by Gson. Its @SerializedName keys map snake_case
 * fields such as sale_point_id onto the Kotlin properties. Mutable state fields sit alongside
 * them.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings and distance as a Double. Only postal code, street type and name,
 * city, province and time slot are nullable. The four var fields take defaults when built from
 * Kotlin and can change afterwards.
 */
data class RalriVioAux(
    @SerializedName("name") val name: String,
    @SerializedName("sale_point_id") val ralriVioId: String,
    @SerializedName("store_id") val storeId: String,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("geocode") val geocode: String,
    @SerializedName("group") val group: String,
    @SerializedName("street_type") val streetType: String?,
    @SerializedName("street_name") val streetName: String?,
    @SerializedName("street_number") val streetNumber: String,
    @SerializedName("city") val city: String?,
    @SerializedName("province") val province: String?,
    @SerializedName("country") val country: String,
    @SerializedName("distance") val distance: Double,
    @SerializedName("chronos") val chronos: Boolean,
    @SerializedName("nektria_warehouse_id") val nektriaWarehouseId: String,
    @SerializedName("time_slot") val timeSlot: TimeSlotAux?,
    var selected: Boolean = false,
    var daysTimeSlots: List<DayTimeSlots> = emptyList(),
    var loading: Boolean = false,
    var daysShown: Boolean = false
)
