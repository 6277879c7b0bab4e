package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Reads "idPeticion" and defaults to null, so the class can be built with no arguments.
 */
class RequestRef(@Alias("idPeticion") val requestId: String? = null)
