/*
 * Gson model of an HTTP error reply. The code and message properties read the "httpCode" and
 * "httpMessage" keys, and each defaults to empty.
 */
package com.vellarix.crfmobile.model.error

import com.google.gson.annotations.SerializedName

class ResponseError {
    @SerializedName("httpCode")
    var code: String = ""

    @SerializedName("httpMessage")
    var message: String = ""

    @SerializedName("moreInformation")
    var moreInfo: String = ""
}
