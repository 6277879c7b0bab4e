/*
 * Gson model for a product's ingredients, energy value and the basis its averages refer to.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves it null.
 */
data class NutritionInfo(
    @field:SerializedName("ingredientes")
    val ingredientes: String?,

    @field:SerializedName("valorEnergetico")
    val valorEnergetico: ValorEnergetico?,

    @field:SerializedName("valorMedioPor")
    val valorMedioPor: String?
)
