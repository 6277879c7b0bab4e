/*
 * Gson-mapped loan offer result with Spanish JSON keys: offer strings, proposal and preapproval
 * text, a result description and a nested CardLimits; every property is private.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class LoanOffers(
    @SerializedName("ofertas") private val offers: List<String>? = null,
    @SerializedName("propuestaDirectInmediato") private val directProposal: String? = null,
    @SerializedName("consultaDisponible") private val availableQuery: CardLimits? = null,
    @SerializedName("prestamoPreconcedido") private val loanPreapproved: String? = null,
    @SerializedName("descResultado") private val resultDescription: String? = null
)
