package app.banking.model

import app.annotations.meta.Alias

/**
 * Reads "idPeticion" and defaults to null, so the class can be built with no arguments.
 */
class RequestRef(@Alias("idPeticion") val requestId: String? = null)
