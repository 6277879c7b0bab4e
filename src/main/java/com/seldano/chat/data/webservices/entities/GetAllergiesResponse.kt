package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * One page of allergies: data is required, while every paging field is nullable, so callers must
 * handle a missing total or last_page. The snake_case property names mirror the JSON keys and stay
 * kept from shrinking by Keep.
 */
@Keep
data class GetAllergiesResponse(
    @field:SerializedKey("data") val data: List<ExternalAllergy>,
    @field:SerializedKey("total") val total: Int?,
    @field:SerializedKey("per_page") val per_page: Int?,
    @field:SerializedKey("current_page") val current_page: Int?,
    @field:SerializedKey("last_page") val last_page: Int?,
    @field:SerializedKey("from") val from: Int?,
    @field:SerializedKey("to") val to: Int?,
    @field:SerializedKey("next_page_url") val next_page_url: String?,
    @field:SerializedKey("prev_page_url") val prev_page_url: String?,
)
