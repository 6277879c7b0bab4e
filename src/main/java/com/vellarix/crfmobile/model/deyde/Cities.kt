/*
 * One entry of a city lookup, mapping JSON keys such as codPostal and nombre to English property
 * names.
 */
package com.vellarix.crfmobile.model.deyde

import com.google.gson.annotations.SerializedName

data class Cities(
    @SerializedName("codPostal")
    val postalCode:String,
    @SerializedName("codigo")
    val code:String,
    @SerializedName("nombre")
    val name:String,
    @SerializedName("provincia")
    val province:String
)
