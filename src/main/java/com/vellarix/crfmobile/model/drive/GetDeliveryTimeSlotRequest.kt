package com.vellarix.crfmobile.model.drive

import com.google.gson.annotations.SerializedName as c

/**
 * Pairs a full delivery address with an area string in one request body.
 */
data class GetDeliveryTimeSlotRequest(
    @c("address")
    val address: AddressDelivery,
    @c("area")
    val area: String,
)
