/*
 * Serializable promotion call-to-action read by Gson: title and text default to empty, and the
 * activo state defaults to null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromotionsCta : Serializable {

    @SerializedName("title")
    var title = ""

    @SerializedName("texto")
    var texto = ""

    @SerializedName("activo")
    var activo: State? = null

    enum class State {
        on, off
    }
}
