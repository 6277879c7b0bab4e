/*
 * Wraps a StatusResponse under response; an absent key leaves it null despite its type.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class StatusEnvelope(@SerializedName("response") val response: StatusResponse)
