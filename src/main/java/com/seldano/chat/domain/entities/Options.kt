package com.seldano.chat.domain.entities

import androidx.annotation.Keep

/**
 * Which parts of the medical history the setup opens to the user; MedicalHistoryClient refuses
 * the prescription, referrals and reports unless the matching flag is true. Keys follow the
 * property names; a missing key reads as null (not granted).
 */
@Keep
data class Options(
    val hasPrescription: Boolean?,
    val hasMedicalDerivations: Boolean?,
    val hasMedicalReports: Boolean?
)
