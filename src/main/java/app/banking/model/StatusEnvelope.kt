package app.banking.model

/**
 * Wrapper whose only content is the status response.
 */
class StatusEnvelope(@f8.c("response") val response: StatusResponse)
