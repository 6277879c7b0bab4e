/*
 * One nested row of nullable nombre, valor and unidad strings, used in nutrient lists.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ListInfo(
    @SerializedName("nombre")
    val nombre: String?,
    @SerializedName("valor")
    val valor: String?,
    @SerializedName("unidad")
    val unidad: String?
)
