package com.seldano.chat.data.webservices.entities

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetBMIResponse(
    @SerializedName("data")
    val data: List<ExternalBMI>,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("per_page")
    val per_page: Int?,
    @SerializedName("current_page")
    val current_page: Int?,
    @SerializedName("last_page")
    val last_page: Int?,
    @SerializedName("from")
    val from: Int?,
    @SerializedName("to")
    val to: Int?,
    @SerializedName("next_page_url")
    val next_page_url: String?,
    @SerializedName("prev_page_url")
    val prev_page_url: String?,
)
