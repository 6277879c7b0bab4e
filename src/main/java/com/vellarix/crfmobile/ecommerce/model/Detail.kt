/*
 * Gson-mapped section that pairs a title, which defaults to empty, with its list of contents.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("section_title") val sectionTitle: String? = "",
    @SerializedName("contents") val contents: List<Content>
)
