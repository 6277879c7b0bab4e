package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValorEnergeticoItem:Serializable {

    @a_2()
    @SerializedName("unidad")
    var unidad: String? = ""

    @a_2()
    @SerializedName("valor")
    var valor: String? = ""

    /**
     * Passes on empty strings; it fails only when valor or unidad has been set to null.
     */
    fun isAllInfo(): Boolean {
        return this.valor != null && this.unidad != null
    }
}
