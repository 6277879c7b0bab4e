package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

class PromotionsCta : Serializable {

    @c("title")
    var title = ""

    @c("texto")
    var texto = ""

    @c("activo")
    var activo: State? = null

    /**
     * Constant names stay lowercase, presumably to match the serialized values.
     */
    enum class State {
        on, off
    }
}
