/*
 * Gson-mapped purchase type holding a code and a description, both empty by default.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class PurchaseTypeDetail {

    @SerializedName("code")
    var code = ""

    @SerializedName("description")
    var description = ""
}
