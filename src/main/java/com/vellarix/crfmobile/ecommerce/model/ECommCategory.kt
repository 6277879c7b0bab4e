package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * All three text fields are nullable, so readers must handle a missing name or title.
 */
data class ECommCategory(
    @c("description")   val description: String?,
    @c("display_name")  val display_name: String?,
    @c("title")         val title: String?
)
