package app.banking.model

/**
 * Cards default to an empty list rather than null, unlike the extracts.
 */
class ExtractsAndCards(
    @f8.c("extracts") val extracts: List<Extract>? = null,
    @f8.c("cards") val cards: List<Card2> = emptyList()
)
