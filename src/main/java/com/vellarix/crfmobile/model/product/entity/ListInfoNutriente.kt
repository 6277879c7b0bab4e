/*
 * Describes one nutrient row with a name, value, unit and color, plus an optional list of
 * ListaInfoUnidad sub-rows.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ListInfoNutriente: Serializable {

    @Expose
    @SerializedName("color")
    var color: String? = ""

    @Expose
    @SerializedName("listaInfo")
    var listaInfo: List<ListaInfoUnidad>? = null

    @Expose
    @SerializedName("nombre")
    var nombre: String? = ""

    @Expose
    @SerializedName("unidad")
    var unidad: String? = ""

    @Expose
    @SerializedName("valor")
    var valor: String? = ""

    /**
     * Checks only that the four strings are non-null; empty strings, which are the defaults, still
     * pass.
     */
    fun isAllInfo () : Boolean {
        return this.valor != null && this.unidad != null && this.nombre != null && this.color != null
    }

    /**
     * An empty list gives false, the same as null.
     */
    fun isListaInfo (): Boolean {
        return this.listaInfo != null && this.listaInfo!!.isNotEmpty()
    }
}
