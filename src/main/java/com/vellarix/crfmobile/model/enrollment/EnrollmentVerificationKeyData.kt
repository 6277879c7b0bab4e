/*
 * Carries an enrollment step's verification-key data. The pin, retries and urlResponse3DS fields
 * map to JSON keys of the same names and default to empty strings. Step and brand go to
 * EnrollmentData.
 */
package com.vellarix.crfmobile.model.enrollment

import com.google.gson.annotations.SerializedName

class EnrollmentVerificationKeyData(
    nextStep: EnrollmentData.StepType = EnrollmentData.StepType.UNDEFINED,
    cardBrand: EnrollmentData.CardType = EnrollmentData.CardType.UNDEFINED,
    @SerializedName("pin") var pin: String = "",
    @SerializedName("retries") var retries: String = "",
    @SerializedName("urlResponse3DS") var urlResponse3DS: String = "",
) : EnrollmentData(
    cardBrand = cardBrand,
    nextStep = nextStep
)
