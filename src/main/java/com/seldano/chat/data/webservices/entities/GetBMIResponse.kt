package com.seldano.chat.data.webservices.entities

import com.google.gson.annotations.SerializedName as ps8
import androidx.annotation.Keep

@Keep
data class GetBMIResponse(
    @ps8("data")
    val data: List<ExternalBMI>,
    @ps8("total")
    val total: Int?,
    @ps8("per_page")
    val per_page: Int?,
    @ps8("current_page")
    val current_page: Int?,
    @ps8("last_page")
    val last_page: Int?,
    @ps8("from")
    val from: Int?,
    @ps8("to")
    val to: Int?,
    @ps8("next_page_url")
    val next_page_url: String?,
    @ps8("prev_page_url")
    val prev_page_url: String?,
)
