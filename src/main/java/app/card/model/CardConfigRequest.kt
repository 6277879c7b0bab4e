/*
 * Request body wrapping one CardSummary under the key cardConfiguration.
 */
package app.card.model

import com.google.gson.annotations.SerializedName

class CardConfigRequest(
    @SerializedName("cardConfiguration") val cardConfiguration: CardSummary? = null
)
