package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c

/**
 * Each part may be null independently, so callers must handle any of the three missing when
 * joining start, value and end text.
 */
data class DiscountTextBanner(
        @field:c("discountTextEnd") val discountTextEnd:String?,
        @field:c("discountTextStart") val discountTextStart: String?,
        @field:c("discountTextValue") val discountTextValue: String?
)
