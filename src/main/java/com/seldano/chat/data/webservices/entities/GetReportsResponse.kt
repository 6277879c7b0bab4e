package com.seldano.chat.data.webservices.entities

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.seldano.chat.domain.entities.Report

@Keep
data class GetReportsResponse(
    @SerializedName("data")
    val data: List<Report>
)
