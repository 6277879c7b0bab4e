/*
 * Gson model splitting a product's nutritional values into a main list and an other list.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Either list is null rather than empty when its key is absent, so callers must check both.
 */
data class NutritionalValue (
    @field:SerializedName("main_nutritional_values")
    var mainNutritionalValues: List<ItemNutritionalValue>?,

    @field:SerializedName("other_nutritional_values")
    var otherNutritionalValues: List<ItemNutritionalValue>?
)
