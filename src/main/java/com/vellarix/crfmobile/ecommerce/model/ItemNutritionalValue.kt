/*
 * One nutrient entry read by Gson, with nested ListInfo rows; isOther lacks a SerializedName and
 * defaults to false.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ItemNutritionalValue(
    @SerializedName("nombre")
    var name: String?,
    @SerializedName("unidad")
    var unit: String?,
    @SerializedName("valor")
    var value: String?,
    @SerializedName("listaInfo")
    val list: List<ListInfo>?,
    var isOther: Boolean = false
)
