package com.seldano.chat.data.webservices.entities

import `$`.ps8
import androidx.annotation.Keep
import com.seldano.chat.domain.entities.Report

@Keep
data class GetReportsResponse(
    @ps8("data")
    val data: List<Report>
)
