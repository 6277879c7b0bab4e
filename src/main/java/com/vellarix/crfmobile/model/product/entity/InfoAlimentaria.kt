/*
 * Groups a product's food information read from JSON: allergens, nutrient rows, extra information
 * lists, energy value, serving basis and ingredients. Each nested section is its own class. Each
 * is...() method reports whether one section holds data, letting a caller test it before reading
 * the field.
 */
package com.vellarix.crfmobile.model.product.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InfoAlimentaria: Serializable {

    @Expose
    @SerializedName("alergenos")
    var alergenos: Alergenos? = null

    @Expose
    @SerializedName("listInfoNutrientes")
    var listInfoNutrientes: MutableList<ListInfoNutriente>? = null

    @Expose
    @SerializedName("masInfo")
    var masInfo: MutableList<MasInfo>? = null

    @Expose
    @SerializedName("masInfoInforme")
    var masInfoInforme: MutableList<ListaInfo>? = null

    /**
     * otrosNutrientes is filled from the JSON key otros.
     */
    @Expose
    @SerializedName("otros")
    var otrosNutrientes: MutableList<ListaInfo>? = null

    @Expose
    @SerializedName("valorEnergetico")
    var valorEnergetico: ValorEnergetico? = null

    @Expose
    @SerializedName("valorMedioPor")
    var valorMedioPor: String? = ""

    @Expose
    @SerializedName("ingredientes")
    var ingredientes: String? = ""

    /**
     * Tests only for null, so an Alergenos whose contiene is empty still counts as present.
     */
    fun isAlergenos(): Boolean {
        return this.alergenos != null
    }

    /**
     * The default empty string gives false. The !! is needed because a mutable property is not
     * smart cast after its null check.
     */
    fun isIngredientes(): Boolean {
        return this.ingredientes != null && this.ingredientes!!.isNotEmpty()
    }

    fun isListInfoNutrientes(): Boolean {
        return this.listInfoNutrientes != null && this.listInfoNutrientes!!.isNotEmpty()
    }

    fun isMasInfo(): Boolean {
        return this.masInfo != null && this.masInfo!!.isNotEmpty()
    }

    fun isMasInfoInforme(): Boolean {
        return this.masInfoInforme != null && this.masInfoInforme!!.isNotEmpty()
    }

    fun isOtrosNutrientes(): Boolean {
        return this.otrosNutrientes != null && this.otrosNutrientes!!.isNotEmpty()
    }

    /**
     * Like isAlergenos, this checks only the outer object, not kilocalorias or kilojulios inside
     * it.
     */
    fun isValorEnergetico(): Boolean {
        return this.valorEnergetico != null
    }

    fun isValorMedioPor(): Boolean {
        return this.valorMedioPor != null && this.valorMedioPor!!.isNotEmpty()
    }
}
