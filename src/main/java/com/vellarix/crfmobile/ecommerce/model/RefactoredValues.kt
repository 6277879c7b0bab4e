package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Values the backend prepares for the product page: the danger icons and the reference amount
 * ("valor medio por") the nutrition values are given for.
 */
data class RefactoredValues(
    @SerializedName("danger_icons") val dangerIcons: List<DangerIconModel>?,
    @SerializedName("valor_medio_por") val valorMedioPor: Int?
)
