/*
 * Request body that pairs a delivery address with an area string under Gson keys.
 */
package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName

data class GetDeliveryTimeSlotRequest(
    @SerializedName("address")
    val address: AddressDelivery,
    @SerializedName("area")
    val area: String,
)
