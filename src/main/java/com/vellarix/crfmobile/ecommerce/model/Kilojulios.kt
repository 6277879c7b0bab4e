/*
 * Nullable unidad and valor strings, shaped like Kilocalorias, read by Gson.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Kilojulios(
    @SerializedName("unidad")
    val unidad: String?,
    @SerializedName("valor")
    val valor: String?
)
