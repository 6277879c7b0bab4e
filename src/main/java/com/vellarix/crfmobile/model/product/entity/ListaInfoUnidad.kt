package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Has no checks of its own; all three strings start empty rather than null.
 */
class ListaInfoUnidad: Serializable {

    @a_2()
    @SerializedName("nombre")
    var nombre: String? = ""

    @a_2()
    @SerializedName("unidad")
    var unidad: String? = ""

    @a_2()
    @SerializedName("valor")
    var valor: String? = ""
}
