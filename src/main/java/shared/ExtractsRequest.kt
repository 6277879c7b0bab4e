package shared

/** Reads the extracts of a card. */
object ExtractsRequest {
    data class ExtractsQuery(val cardId: String)
}
