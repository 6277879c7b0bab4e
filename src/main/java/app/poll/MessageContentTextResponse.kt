/*
 * Gson model of a content payload: a required value plus optional markdown, type, call-to-action
 * text, item list, mktype and mkvalue, with the snake_case key "cta_text" mapped to ctaText.
 */
package app.poll

import com.google.gson.annotations.SerializedName

data class MessageContentTextResponse(
    @SerializedName("markdown")
    val markdown: String?,
    @SerializedName("mktype")
    val mktype: String?,
    @SerializedName("value")
    val value: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("items")
    val items: List<MessageItemResponse>?,
    @SerializedName("cta_text")
    val ctaText: String?,
    @SerializedName("mkvalue")
    val mkValue: String?
)
