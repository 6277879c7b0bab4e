package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias
import app.barcode.AppUtils
import java.io.Serializable

class BillingData: Serializable {
    @Alias("defaultData")
    var defaultData = false

    @Alias("id")
    var id = ""

    @Alias("docType")
    var docType = "0"

    @Alias("docCode")
    var docCode = ""

    @Alias("firstName")
    var firstName = ""

    @Alias("lastName")
    var lastName = ""

    @Alias("bussinessName")
    var businessName = ""

    /**
     * A docType that is not an integer, such as the empty string, yields the label "CIF" instead
     * of throwing.
     */
    fun getDocTypeString(): String {
        return try {
            AppUtils.documentTypeLabel(docType.toInt())
        } catch (e: NumberFormatException) {
            "CIF"
        }
    }

    /**
     * Needs both names for a personal name, then falls back to businessName; returns an empty
     * string, never null, when neither applies.
     */
    fun getPersonalData(): String? {
        if (firstName.isNotEmpty() && lastName.isNotEmpty())
            return "$firstName $lastName"
        if (businessName.isNotEmpty())
            return businessName
        return ""
    }

}
