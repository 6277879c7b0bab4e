/*
 * Serializable call-to-action payload mapped by Gson. It holds a nested CtaData, a ControlType
 * kind, mall and case identifiers, and display strings such as text, headline, subhead and image
 * URL.
 */
package com.vellarix.crfmobile.model

import app.enums.ControlType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CtaContent : Serializable {
    @SerializedName("ctaData")
    var ctaData: CtaData? = null

    @SerializedName("ctaType")
    var ctaType: ControlType? = null

    @SerializedName("mallId")
    var mallId: String? = null

    @SerializedName("caseId")
    var caseId: String? = null

    @SerializedName("caseIdValue")
    var caseIdValue: String? = null

    /**
     * When Gson builds this object through its no-argument constructor, keys missing from the JSON
     * keep these empty-string defaults.
     */
    @SerializedName("text")
    var text: String = ""

    @SerializedName("action")
    var action: String = ""

    @SerializedName("segment")
    var segment: String = ""

    @SerializedName("imageUrl")
    var imageUrl: String = ""

    @SerializedName("headline")
    var headline: String = ""

    @SerializedName("subhead")
    var subhead: String = ""
}
