/*
 * Maps a poll screen from Gson: a screen id and its views. An empty id or a null or empty view
 * list counts as absent in the checks.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PollResponse : Serializable {
    @SerializedName("screenId")
    var screenId = ""
    @SerializedName("views")
    var views: ArrayList<PollView>? = null

    val isScreenId: Boolean
        get() = screenId.isNotEmpty()
    val isViews: Boolean
        get() = views != null && views!!.size > 0

    fun isScreenId(screenId: String): Boolean {
        return isScreenId && this.screenId.contentEquals(screenId)
    }
}
