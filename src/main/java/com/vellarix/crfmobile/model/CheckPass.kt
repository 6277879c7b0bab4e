package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Holds the pan and bin as plain strings, both empty by default.
 */
class CheckPass {

    @c("pan")
    var pan: String = ""

    @c("bin")
    var bin:String = ""
}
