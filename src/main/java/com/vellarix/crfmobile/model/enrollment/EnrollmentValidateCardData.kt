/*
 * Holds the card-validation data for an enrollment step, which Gson reads and writes through the
 * SerializedName keys. nextStep and cardBrand are not stored here but passed to the EnrollmentData
 * parent. Every String field defaults to empty except htmlAnswer3DS, which defaults to null. The
 * receiverPhone property keeps the JSON key spelled "recieverPhone".
 */
package com.vellarix.crfmobile.model.enrollment

import com.google.gson.annotations.SerializedName

class EnrollmentValidateCardData(
    nextStep: EnrollmentData.StepType = EnrollmentData.StepType.UNDEFINED,
    cardBrand: EnrollmentData.CardType = EnrollmentData.CardType.UNDEFINED,
    @SerializedName("docId") var docId: String = "",
    @SerializedName("docType") var docType: String = "",
    @SerializedName("urlResponse") var urlResponse: String = "",
    @SerializedName("htmlAnswer3DS") var htmlAnswer3DS: String? = null,
    @SerializedName("panOfuscated") var panOfuscated: String = "",
    @SerializedName("recieverPhone") var receiverPhone: String = "",
    @SerializedName("expirationDate") var expirationDate: String = "",
    @SerializedName("creditCardAlias") var creditCardAlias: String = "",
) : EnrollmentData(
    cardBrand = cardBrand,
    nextStep = nextStep
) {
    /**
     * Sets step, brand and alias, and leaves every other field at its primary-constructor default.
     */
    constructor(
        nextStep: EnrollmentData.StepType,
        cardBrand: EnrollmentData.CardType,
        creditCardAlias: String
    ) : this(
        nextStep,
        cardBrand
    ) {
        this.creditCardAlias = creditCardAlias
    }

    /**
     * The alias comes first here, unlike the other overloads. The brand is fixed to UNDEFINED, and
     * only the alias and document fields are set.
     */
    constructor(
        creditCardAlias: String,
        nextStep: EnrollmentData.StepType,
        docId: String,
        docType: String
    ) : this(
        nextStep,
        EnrollmentData.CardType.UNDEFINED
    ) {
        this.creditCardAlias = creditCardAlias
        this.docId = docId
        this.docType = docType
    }
}
