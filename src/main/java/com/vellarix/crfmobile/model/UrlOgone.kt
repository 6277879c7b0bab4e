/*
 * A Serializable wrapper for one URL read from the JSON key urlOGONE.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UrlOgone : Serializable {
    @SerializedName("urlOGONE")
    var urlOGONE = ""
}
