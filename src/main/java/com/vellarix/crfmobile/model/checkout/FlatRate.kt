/*
 * Gson-read, Parcelable record of a subscribed flag and a minimum amount kept as a string.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FlatRate(
    @SerializedName("subscribed") val subscribed: Boolean? = false,
    @SerializedName("min_amount") val minAmount: String? = null
) : Parcelable
