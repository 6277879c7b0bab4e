package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either energy item may be null; callers check each before use.
 */
class ValorEnergetico:Serializable {

    @a_2
    @SerializedName("kilocalorias")
    var kilocalorias: ValorEnergeticoItem? = null

    @a_2
    @SerializedName("kilojulios")
    var kilojulios: ValorEnergeticoItem? = null

    @a_2
    @SerializedName("nombre")
    var nombre: String? = ""
}
