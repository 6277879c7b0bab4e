package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain name and value pair; both checks treat null and "" alike.
 */
class ListaInfo: Serializable {

    @a_2
    @SerializedName("nombre")
    var nombre: String? = ""

    @a_2
    @SerializedName("valor")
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
