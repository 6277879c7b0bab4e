/*
 * Gson model for tissue info; the empty-string defaults apply on Kotlin construction, while the
 * nullable types still admit JSON null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class TissueInfo(
    @SerializedName("id") val id: String? = "",
    @SerializedName("logo") val logo: String? = "",
    @SerializedName("description") val description: String? = "",
)
