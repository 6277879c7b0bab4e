package com.seldano.chat.domain.entities

import androidx.annotation.Keep

/**
 * A medical report of the user (items of GetReportsResponse.data): the professional who wrote it,
 * the file and its dates, as ReportAttributes carries them. Keys follow the property names.
 */
@Keep
data class Report(
    val professionalName: String?,
    val professionalAvatar: String?,
    val filepath: String?,
    val updatedAt: String?,
    val createdAt: String?
)
