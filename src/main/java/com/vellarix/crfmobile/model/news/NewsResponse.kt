/*
 * Holds the JSON "notices" array as Gson reads it, and stays null when that key is absent.
 */
package com.vellarix.crfmobile.model.news

import com.google.gson.annotations.SerializedName

class NewsResponse {
    @SerializedName("notices")
    var notices: List<Notice>? = null
}
