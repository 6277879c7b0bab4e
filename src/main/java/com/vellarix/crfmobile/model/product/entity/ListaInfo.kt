/*
 * A name and value pair read from JSON, with checks that each part is non-null and non-empty.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ListaInfo: Serializable {

    @Expose
    @SerializedName("nombre")
    var nombre: String? = ""

    @Expose
    @SerializedName("valor")
    var valor: String? = ""

    /**
     * A null or empty nombre gives false; a nombre of only spaces gives true.
     */
    fun isNombre(): Boolean {
        return this.nombre != null && this.nombre!!.isNotEmpty()
    }

    fun isValor(): Boolean {
        return this.valor != null && this.valor!!.isNotEmpty()
    }
}
