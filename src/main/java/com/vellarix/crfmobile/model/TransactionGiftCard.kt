/*
 * A Parcelable gift card with a changeable amount and a fixed code, read from JSON by Gson.
 */
package com.vellarix.crfmobile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionGiftCard(
    @SerializedName("cardAmount")
    var cardAmount: String,
    @SerializedName("cardCode")
    val cardCode: String
) : Parcelable
