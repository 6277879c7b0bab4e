/*
 * Holds one address with its contact person, delivery notes, default-shipping and default-billing
 * flags and optional normalization details, plus per-address day time slots and selection and
 * loading flags. Gson maps the annotated properties to the JSON keys named in each annotation, and
 * Serializable lets the whole object go through Java serialization.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import java.io.Serializable

/**
 * Every property has a default, so an empty address can be built with no arguments. Data-class
 * equality and hash codes include selected and loading, so toggling either makes two otherwise
 * identical addresses unequal.
 */
data class Addresses(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("streetType")
    var streetType: String = "",
    @SerializedName("streetName")
    var streetName: String = "",
    @SerializedName("streetNumber")
    var streetNumber: String = "",
    @SerializedName("urbanization")
    var urbanization: String = "",
    @SerializedName("block")
    var block: String = "",
    @SerializedName("stair")
    var stair: String = "",
    @SerializedName("door")
    var door: String = "",
    @SerializedName("floor")
    var floor: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("province")
    var province: String = "",
    @SerializedName("postalCode")
    var postalCode: String = "",
    @SerializedName("deliveryComments")
    var deliveryComments: String = "",
    @SerializedName("defaultShippingAddress")
    var defaultShippingAddress: Boolean = false,
    @SerializedName("contactPhone")
    var contactPhone: String = "",
    @SerializedName("contactFirstName")
    var contactFirstName: String = "",
    @SerializedName("contactLastName")
    var contactLastName: String = "",
    @SerializedName("defaultBillingAddress")
    var defaultBillingAddress: Boolean = false,
    @SerializedName("normalizationInfo")
    var normalizationInfo: NormalizationInfo? = null,
    var selected: Boolean = false,
    var daysTimeSlots: List<DayTimeSlots> = listOf(),
    var extendedDaysTimeSlots: List<DayTimeSlots> = listOf(),
    var loading: Boolean = false
) : Serializable
