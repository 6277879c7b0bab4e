package com.vellarix.crfmobile.model.product.entity

import app.annotations.meta.a_2
import app.annotations.meta.c
import java.io.Serializable

/**
 * A plain name and value pair; both checks treat null and "" alike.
 */
class ListaInfo: Serializable {

    @a_2
    @c("nombre")
    var nombre: String? = ""

    @a_2
    @c("valor")
    var valor: String? = ""

    /**
     * True only for non-null, non-empty text.
     */
    fun isNombre(): Boolean {
        return this.nombre != null && this.nombre!!.isNotEmpty()
    }

    fun isValor(): Boolean {
        return this.valor != null && this.valor!!.isNotEmpty()
    }
}
