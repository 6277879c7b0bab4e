/*
 * Carries a request id read from the JSON key idPeticion and defaults to null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class RequestRef(@SerializedName("idPeticion") val requestId: String? = null)
