package com.vellarix.crfmobile.model.enrollment

import com.google.gson.annotations.SerializedName

/**
 * Response from createAlias call by backend
 *
 * @param nextStep The next step as specified in [EnrollmentData.StepType]
 * @param cardBrand The card type specified in [EnrollmentData.CardType]
 */
class EnrollmentCreateAliasData(
    nextStep: EnrollmentData.StepType = EnrollmentData.StepType.GET_ALIAS,
    cardBrand: EnrollmentData.CardType = EnrollmentData.CardType.UNDEFINED,
    @SerializedName("acceptedTerms")
    var acceptedTerms: Boolean = false
) : EnrollmentData(
    cardBrand = cardBrand,
    nextStep = nextStep
)
