/*
 * One block of extra product information: a name, a value and an optional list of ListaInfo pairs,
 * with a presence check for each.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MasInfo: Serializable {

    @Expose()
    @SerializedName("listaInfo")
    var listaInfo: List<ListaInfo>? = null

    @Expose()
    @SerializedName("nombre")
    var nombre: String? = ""

    @Expose()
    @SerializedName("valor")
    var valor: String? = ""

    /**
     * Gives false both for a missing list and for an empty one, so an empty JSON array counts as
     * absent.
     */
    fun isListaInfo(): Boolean {
        return this.listaInfo != null && this.listaInfo!!.isNotEmpty()
    }

    fun isNombre(): Boolean {
        return this.nombre != null && this.nombre!!.isNotEmpty()
    }

    fun isValor(): Boolean {
        return this.valor != null && this.valor!!.isNotEmpty()
    }
}
