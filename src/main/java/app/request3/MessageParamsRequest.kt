/*
 * Gson body of message parameters, where customer and club ids are required and mall and
 * coordinates may be null.
 */
package app.request3

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are strings, so they serialize as JSON strings rather than numbers.
 */
data class MessageParamsRequest(

    @SerializedName("customer_id")
    val customerId: String,

    @SerializedName("mall")
    val mall: String?,

    @SerializedName("club_id")
    val clubId: String,

    @SerializedName("latitude")
    val latitude: String?,

    @SerializedName("longitude")
    val longitude: String?,
)
