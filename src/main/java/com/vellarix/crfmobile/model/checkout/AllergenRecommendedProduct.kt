/*
 * Turns the Gson-mapped "message" text into a drawable resource id using lowercase substring
 * checks, and returns null when no keyword is found.
 */
package com.vellarix.crfmobile.model.checkout

import com.vellarix.crfmobile.R
import com.google.gson.annotations.SerializedName

data class AllergenRecommendedProduct(
    @SerializedName("message")
    val name:String? = ""
){

    fun getAllergenIcon(): Int? {
        val replaceStr = R.drawable.ic_alternativa_vegetal
        // Precondition: name must be non-null, because the !! throws otherwise; lowercasing makes
        // every check case-insensitive.
        val nameLow = name!!.lowercase()
        // The first matching branch wins, so "Bio vegano" gives ic_bio, not ic_vegano.
        return when {
            nameLow.contains("bio") -> R.drawable.ic_bio
            nameLow.contains("lactosa") -> R.drawable.ic_no_lactosa
            nameLow.contains("alternativa vegetal") -> replaceStr
            nameLow.contains("congelado") -> R.drawable.ic_congelado
            nameLow.contains("gluten") -> R.drawable.ic_no_gluten
            nameLow.contains("gourmet") -> R.drawable.ic_gourmet
            nameLow.contains("vegano") -> R.drawable.ic_vegano
            nameLow.contains("sin entrega") -> R.drawable.ic_no_entrega_dia
            nameLow.contains("vegetariano") -> R.drawable.ic_vegetariano
            nameLow.contains("online") -> R.drawable.ic_online
            nameLow.contains("alternativa vegetal") -> replaceStr
            else -> null
        }
    }
}
