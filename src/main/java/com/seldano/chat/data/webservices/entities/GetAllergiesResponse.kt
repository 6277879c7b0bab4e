/*
 * Models one paged web service response holding allergy entries, which Gson fills from JSON using
 * the given keys.
 */
package com.seldano.chat.data.webservices.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every paging field is nullable, so a response that leaves any of them out still parses and those
 * properties are simply null, while data carries the entries themselves.
 */
@Keep
data class GetAllergiesResponse(
    @field:SerializedName("data") val data: List<ExternalAllergy>,
    @field:SerializedName("total") val total: Int?,
    @field:SerializedName("per_page") val per_page: Int?,
    @field:SerializedName("current_page") val current_page: Int?,
    @field:SerializedName("last_page") val last_page: Int?,
    @field:SerializedName("from") val from: Int?,
    @field:SerializedName("to") val to: Int?,
    @field:SerializedName("next_page_url") val next_page_url: String?,
    @field:SerializedName("prev_page_url") val prev_page_url: String?,
)
