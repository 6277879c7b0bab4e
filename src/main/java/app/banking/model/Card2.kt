/*
 * Describes one card as Gson reads it from JSON, matching each key by its @SerializedName value.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the response is left null; lines carries the
 * card's CardLine balance entries.
 */
class Card2(
        @SerializedName("id") val id: String?,
        @SerializedName("number") val number: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("openingDate") val openingDate : String?,
        @SerializedName("fidelity") val fidelity: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("startInvoiceDate") val startInvoiceDate: String?,
        @SerializedName("endInvoiceDate") val endInvoiceDate: String?,
        @SerializedName("lines") val lines: List<CardLine>?,
)
