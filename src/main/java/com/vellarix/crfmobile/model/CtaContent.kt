package com.vellarix.crfmobile.model

import app.enums.ControlType
import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Serializable so it can be passed whole between screens; every nested type (CtaData, CtaUrl) must
 * stay Serializable too or writing it fails.
 */
class CtaContent : Serializable {
    @c("ctaData")
    var ctaData: CtaData? = null

    @c("ctaType")
    var ctaType: ControlType? = null

    @c("mallId")
    var mallId: String? = null

    @c("caseId")
    var caseId: String? = null

    @c("caseIdValue")
    var caseIdValue: String? = null

    /**
     * Text fields default to empty rather than null, so a missing key leaves "" unless the parser
     * writes null.
     */
    @c("text")
    var text: String = ""

    @c("action")
    var action: String = ""

    @c("segment")
    var segment: String = ""

    @c("imageUrl")
    var imageUrl: String = ""

    @c("headline")
    var headline: String = ""

    @c("subhead")
    var subhead: String = ""
}
