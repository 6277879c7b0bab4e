/*
 * PIN check result from JSON: a success flag and a retry count, false and zero by default.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class ValidatePinResponse {
    @SerializedName("result")
    var result = false

    @SerializedName("retries")
    var retries = 0
}
