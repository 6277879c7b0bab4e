/*
 * Carries three nullable discount banner texts, each filled by Gson from the JSON key named in its
 * annotation.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName

data class DiscountTextBanner(
        @field:SerializedName("discountTextEnd") val discountTextEnd:String?,
        @field:SerializedName("discountTextStart") val discountTextStart: String?,
        @field:SerializedName("discountTextValue") val discountTextValue: String?
)
