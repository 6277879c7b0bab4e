package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

class PurchaseTypeDetail {

    @c("code")
    var code = ""

    @c("description")
    var description = ""
}
