package app.banking.model

/**
 * Loan offer data. All fields are private, so they are only reachable through deserialization or
 * reflection.
 */
class LoanOffers(
    @f8.c("ofertas") private val offers: List<String>? = null,
    @f8.c("propuestaDirectInmediato") private val directProposal: String? = null,
    @f8.c("consultaDisponible") private val availableQuery: CardLimits? = null,
    @f8.c("prestamoPreconcedido") private val loanPreapproved: String? = null,
    @f8.c("descResultado") private val resultDescription: String? = null
)
