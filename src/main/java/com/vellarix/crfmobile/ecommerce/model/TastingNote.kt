/*
 * Gson model of a tasting note with a nullable title and description.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class TastingNote(
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String?,
)
