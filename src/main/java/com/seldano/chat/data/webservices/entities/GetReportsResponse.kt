package com.seldano.chat.data.webservices.entities

import com.google.gson.annotations.SerializedName as ps8
import androidx.annotation.Keep
import com.seldano.chat.domain.entities.Report

@Keep
data class GetReportsResponse(
    @ps8("data")
    val data: List<Report>
)
