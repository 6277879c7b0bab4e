/*
 * Holds a product's energy value as two ValorEnergeticoItem entries, read from kilocalorias and
 * kilojulios, plus a name.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValorEnergetico:Serializable {

    @Expose
    @SerializedName("kilocalorias")
    var kilocalorias: ValorEnergeticoItem? = null

    @Expose
    @SerializedName("kilojulios")
    var kilojulios: ValorEnergeticoItem? = null

    @Expose
    @SerializedName("nombre")
    var nombre: String? = ""
}
