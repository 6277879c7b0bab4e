/*
 * Gson-mapped category text: description, display name and title, each nullable when its JSON key
 * is absent.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommCategory(
    @SerializedName("description")   val description: String?,
    @SerializedName("display_name")  val display_name: String?,
    @SerializedName("title")         val title: String?
)
