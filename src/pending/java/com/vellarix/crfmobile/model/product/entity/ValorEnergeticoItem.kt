package com.vellarix.crfmobile.model.product.entity

import app.annotations.meta.a_2
import app.annotations.meta.c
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
