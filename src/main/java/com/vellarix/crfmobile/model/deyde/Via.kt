/*
 * Gson model for one item of AddressResponse.vias, where each property keeps its JSON key as its
 * name and all are typed as non-null String.
 */
package com.vellarix.crfmobile.model.deyde

import com.google.gson.annotations.SerializedName

data class Via(
    @SerializedName("codPobla")
    val codPobla:String,
    @SerializedName("codigo")
    val codigo:String,
    @SerializedName("litPobla")
    val litPobla:String,
    @SerializedName("nombre")
    val nombre:String,
    @SerializedName("nvHvi")
    val nvHvi:String,
    @SerializedName("tipo")
    val tipo:String,
    @SerializedName("tipoR")
    val tipoR:String,
    @SerializedName("tvHvi")
    val tvHvi:String
)
