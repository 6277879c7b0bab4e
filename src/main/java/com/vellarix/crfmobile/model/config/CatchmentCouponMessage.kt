/*
 * Holds a show flag, message text and amount string from JSON; the false and empty-string defaults
 * remain when keys are missing.
 */
package com.vellarix.crfmobile.model.config

import com.google.gson.annotations.SerializedName

class CatchmentCouponMessage {
    @SerializedName("showMessage")
    var showMessage =  false

    @SerializedName("textMessage")
    var textMessage = ""

    @SerializedName("amount")
    var amount = ""
}
