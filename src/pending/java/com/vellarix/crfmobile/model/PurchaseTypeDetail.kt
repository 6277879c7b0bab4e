package com.vellarix.crfmobile.model

import app.annotations.meta.c

class PurchaseTypeDetail {

    @c("code")
    var code = ""

    @c("description")
    var description = ""
}
