/*
 * Statements with cards; a missing cards key yields an empty list, not null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class ExtractsAndCards(
    @SerializedName("extracts") val extracts: List<Extract>? = null,
    @SerializedName("cards") val cards: List<Card2> = emptyList()
)
