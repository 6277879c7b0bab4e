/*
 * Gson-mapped province entry holding a code and a name, both empty by default.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Provincies {

    @SerializedName("provinceCode")
    var provinceCode: String = ""

    @SerializedName("provinceName")
    var provinceName: String = ""
}
