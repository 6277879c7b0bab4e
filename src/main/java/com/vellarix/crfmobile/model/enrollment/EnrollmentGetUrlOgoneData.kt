package com.vellarix.crfmobile.model.enrollment

import com.google.gson.annotations.SerializedName

/**
 * The data we receive with the OGONE URL
 *
 * @param nextStep The next step as specified in [EnrollmentData.StepType]
 * @param cardBrand The card type specified in [EnrollmentData.CardType]
 */
class EnrollmentGetUrlOgoneData(
    nextStep: EnrollmentData.StepType = EnrollmentData.StepType.GET_OGONE_URL,
    cardBrand: EnrollmentData.CardType = EnrollmentData.CardType.UNDEFINED,
    @SerializedName("urlOGONE")
    var urlOGONE: String = ""
) : EnrollmentData(
    cardBrand = cardBrand,
    nextStep = nextStep
)
