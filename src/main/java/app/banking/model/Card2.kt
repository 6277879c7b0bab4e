package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is nullable. Invoice dates stay as raw strings, and lines holds this card's CardLine
 * entries.
 */
class Card2(
        @Alias("id") val id: String?,
        @Alias("number") val number: String?,
        @Alias("role") val role: String?,
        @Alias("openingDate") val openingDate : String?,
        @Alias("fidelity") val fidelity: String?,
        @Alias("status") val status: String?,
        @Alias("startInvoiceDate") val startInvoiceDate: String?,
        @Alias("endInvoiceDate") val endInvoiceDate: String?,
        @Alias("lines") val lines: List<CardLine>?,
)
