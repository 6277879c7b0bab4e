/*
 * Holds SEO metadata read from JSON: canonical link, description, keyword list and title, each
 * possibly null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommSeo(
    @SerializedName("canonical")
    val canonical: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("keywords")
    val keywords: List<String>?,
    @SerializedName("title")
    val title: String?
) {
}
