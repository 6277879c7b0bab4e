/*
 * Holds one set of billing identity data as Gson-mapped fields and builds display strings from it:
 * a document type label and a person or business name.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import app.barcode.AppUtils
import java.io.Serializable

class BillingData: Serializable {
    @SerializedName("defaultData")
    var defaultData = false

    @SerializedName("id")
    var id = ""

    @SerializedName("docType")
    var docType = "0"

    @SerializedName("docCode")
    var docCode = ""

    @SerializedName("firstName")
    var firstName = ""

    @SerializedName("lastName")
    var lastName = ""

    @SerializedName("bussinessName")
    var businessName = ""

    /**
     * Parses docType as an integer for AppUtils.documentTypeLabel; any value that toInt rejects
     * falls back to the label "CIF".
     */
    fun getDocTypeString(): String {
        return try {
            AppUtils.documentTypeLabel(docType.toInt())
        } catch (e: NumberFormatException) {
            "CIF"
        }
    }

    /**
     * Uses "first last" only when both names are set, otherwise the business name; returns an
     * empty string rather than null when neither applies.
     */
    fun getPersonalData(): String? {
        if (firstName.isNotEmpty() && lastName.isNotEmpty())
            return "$firstName $lastName"
        if (businessName.isNotEmpty())
            return businessName
        return ""
    }

}
