package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every field is nullable, so an entry missing from the payload leaves null.
 */
data class NutritionInfo(
    @field:c("ingredientes")
    val ingredientes: String?,

    @field:c("valorEnergetico")
    val valorEnergetico: ValorEnergetico?,

    @field:c("valorMedioPor")
    val valorMedioPor: String?
)
