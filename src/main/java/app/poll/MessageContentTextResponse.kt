package app.poll

import com.google.gson.annotations.SerializedName as Alias

/**
 * Only value is required; markdown, items and the remaining fields may be absent in the payload.
 */
data class MessageContentTextResponse(
    @Alias("markdown")
    val markdown: String?,
    @Alias("mktype")
    val mktype: String?,
    @Alias("value")
    val value: String,
    @Alias("type")
    val type: String?,
    @Alias("items")
    val items: List<MessageItemResponse>?,
    @Alias("cta_text")
    val ctaText: String?,
    @Alias("mkvalue")
    val mkValue: String?
)
