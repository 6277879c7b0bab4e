package com.vellarix.crfmobile.model.enrollment

/**
 * All the data we could need for an enrollment error
 *
 * @param nextStep The next step as specified in [EnrollmentData.StepType]
 * @param cardBrand The card type specified in [EnrollmentData.CardType]
 * @property cardNumberOfuscated Credit card number obfuscated
 */
class EnrollmentErrorData(
    nextStep: EnrollmentData.StepType = EnrollmentData.StepType.UNDEFINED,
    cardBrand: EnrollmentData.CardType = EnrollmentData.CardType.UNDEFINED,
    var bin: String = "",
    var expirationDate: String = "",
    var cardNumberOfuscated: String = "",
    var creditCardAlias: String = ""
) : EnrollmentData(
    cardBrand = cardBrand,
    nextStep = nextStep
)
