package com.vellarix.crfmobile.ecommerce.model

import app.annotations.meta.c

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
