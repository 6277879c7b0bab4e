/*
 * Describes one size option read by Gson; implementing Serializable lets it be passed around as a
 * serialized object.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * selected has no SerializedName, so Gson fills it only from a JSON key named exactly selected;
 * otherwise it starts false.
 */
data class SizeItem(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("value")
    val value: String? = "",
    @SerializedName("availability")
    val availability: Boolean = false,
    var selected: Boolean = false // Indicates if the size is selected
) : Serializable
