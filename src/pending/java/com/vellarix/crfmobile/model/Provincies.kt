package com.vellarix.crfmobile.model

import app.annotations.meta.c

/**
 * A province code and name pair, both defaulting to empty strings.
 */
class Provincies {

    @c("provinceCode")
    var provinceCode: String = ""

    @c("provinceName")
    var provinceName: String = ""
}
