package app.banking.model

/**
 * Result code is read from the codResultado key.
 */
class ResultCodeResponse(
    @f8.c("codResultado") val codResultado: String? = null
)
