package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

class ValorEnergeticoItem:Serializable {

    @a_2()
    @c("unidad")
    var unidad: String? = ""

    @a_2()
    @c("valor")
    var valor: String? = ""

    /**
     * Passes on empty strings; it fails only when valor or unidad has been set to null.
     */
    fun isAllInfo(): Boolean {
        return this.valor != null && this.unidad != null
    }
}
