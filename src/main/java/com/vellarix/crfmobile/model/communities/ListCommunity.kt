/*
 * Holds one community entry read from the JSON keys text, image and url; any of them may stay
 * null.
 */
package com.vellarix.crfmobile.model.communities

import com.google.gson.annotations.SerializedName

class ListCommunity {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("url")
    var url: String? = null

    override fun toString(): String {
        return "ListCommunity(text=$text, image=$image, url=$url)"
    }
}
