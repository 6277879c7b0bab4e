/*
 * Gson holder for a single nullable textPolicies string.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.SerializedName

class TextPoliciesLoginResponse {
    @SerializedName("textPolicies")
    var textPolicies: String? = null


}
