package app.banking.model

/**
 * Non-nullable id, read from the "id" key.
 */
class IdentifierResponse(
    @f8.c("id") val identifier: String
)
