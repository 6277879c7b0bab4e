/*
 * Nullable nombre and valor strings plus an optional list of ListInfo rows, read from JSON.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class MoreInfo(
    @SerializedName("listaInfo")
    val listaInfo: List<ListInfo>?,
    @SerializedName("nombre")
    val nombre: String?,
    @SerializedName("valor")
    val valor: String?
)
