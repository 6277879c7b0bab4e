/*
 * Gson model holding nested Kilocalorias and Kilojulios objects plus a nombre string, each of them
 * nullable.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ValorEnergetico(
    @SerializedName("kilocalorias") val kilocalorias: Kilocalorias?,
    @SerializedName("kilojulios") val kilojulios: Kilojulios?,
    @SerializedName("nombre") val nombre: String?,
)
