/*
 * Holds two strings, pan and bin, that Gson fills from JSON keys of the same names; both start
 * empty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class CheckPass {

    @SerializedName("pan")
    var pan: String = ""

    @SerializedName("bin")
    var bin:String = ""
}
