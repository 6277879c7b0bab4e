/*
 * Holds pagination values as Gson reads them; the @field: targets put Expose and SerializedName on
 * the backing fields, where Gson looks.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Page(
    @field:Expose @field:SerializedName("number") val number: Int,
    @field:Expose @field:SerializedName("size") val size: Int,
    @field:Expose @field:SerializedName("totalElements") val totalElements: Int,
    @field:Expose @field:SerializedName("totalPages") val totalPages: Int
)
