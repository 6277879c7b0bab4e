package com.vellarix.crfmobile.model.drive

import app.annotations.meta.c

/**
 * Pairs a full delivery address with an area string in one request body.
 */
data class GetDeliveryTimeSlotRequest(
    @c("address")
    val address: AddressDelivery,
    @c("area")
    val area: String,
)
