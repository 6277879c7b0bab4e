/*
 * Gson model of an error body. Some property names differ from their JSON keys, for example
 * httpMessage reads "message". Every field defaults to empty.
 */
package com.vellarix.crfmobile.model.error

import com.google.gson.annotations.SerializedName

class ErrorCode {
    @SerializedName("errorCode")
    var errorCode: String = ""

    @SerializedName("moreInfo")
    var moreInformation: String = ""

    @SerializedName("message")
    var httpMessage: String = ""

    @SerializedName("code")
    var code: String = ""
}
