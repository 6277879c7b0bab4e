/*
 * Open base class holding a jsession string read from the JSON key of the same name. It is empty
 * by default.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

open class JSession {
    @SerializedName("jsession") var jsession: String = ""
}
