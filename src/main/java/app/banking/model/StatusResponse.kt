package app.banking.model

/**
 * Status is non-nullable, but deserialization may still leave it unset.
 */
class StatusResponse(@f8.c("status") val status: String)
