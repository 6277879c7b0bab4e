package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Either list may be null, so check both before reading.
 */
data class NutritionalValue (
    @field:c("main_nutritional_values")
    var mainNutritionalValues: List<ItemNutritionalValue>?,

    @field:c("other_nutritional_values")
    var otherNutritionalValues: List<ItemNutritionalValue>?
)
