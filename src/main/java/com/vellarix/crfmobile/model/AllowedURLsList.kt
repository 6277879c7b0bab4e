/*
 * Gson-mapped holder for three nullable lists of URL strings, each left null when its key is
 * absent.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class AllowedURLsList {
    @SerializedName("whiteURLsList")
    var whiteURLsList: List<String>? = null
    @SerializedName("blackContainsURLsList")
    var blackContainsURLsList: List<String>? = null
    @SerializedName("blackStartWithURLsList")
    var blackStartWithURLsList: List<String>? = null
}
