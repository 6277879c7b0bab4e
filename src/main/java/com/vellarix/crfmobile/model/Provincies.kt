package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * A province code and name pair, both defaulting to empty strings.
 */
class Provincies {

    @c("provinceCode")
    var provinceCode: String = ""

    @c("provinceName")
    var provinceName: String = ""
}
