/*
 * Holds a name, a value and its unit as nullable strings that default to empty; it is the element
 * type of ListInfoNutriente.listaInfo.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ListaInfoUnidad: Serializable {

    @Expose()
    @SerializedName("nombre")
    var nombre: String? = ""

    @Expose()
    @SerializedName("unidad")
    var unidad: String? = ""

    @Expose()
    @SerializedName("valor")
    var valor: String? = ""
}
