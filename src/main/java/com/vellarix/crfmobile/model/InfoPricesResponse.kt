/*
 * Groups InfoPrice lists under two JSON keys, delivery and drive, each typed as a non-null list.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class InfoPricesResponse(
    @SerializedName("delivery") val delivery: List<InfoPrice>,
    @SerializedName("drive") val drive: List<InfoPrice>
)
