/*
 * Mutable Gson model holding a screen's url plus blocker and showScreen flags, each null until
 * parsed or set.
 */
package com.vellarix.crfmobile.model.consent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScreenPolicies {
    @SerializedName("url")
    @Expose
    var url:String? = null

    @SerializedName("blocker")
    @Expose
    var blocker: Boolean? = null

    @SerializedName("showScreen")
    @Expose
    var showScreen: Boolean? = null
    /**
     * Prints all three fields, showing unset ones as null.
     */
    override fun toString(): String {
        return "ScreenPolicies(url=$url, blocker=$blocker, showScreen=$showScreen)"
    }

}
