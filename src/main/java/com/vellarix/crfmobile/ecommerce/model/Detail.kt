package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Contents is non-null in Kotlin, but a missing JSON key may still leave it null at runtime.
 */
data class Detail(
    @c("section_title") val sectionTitle: String? = "",
    @c("contents") val contents: List<Content>
)
