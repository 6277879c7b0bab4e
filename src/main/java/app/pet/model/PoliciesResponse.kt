/*
 * Holds the policy list that getPetSummary returns inside a Result, read by Gson from the JSON key
 * "policies".
 */
package app.pet.model

import com.google.gson.annotations.SerializedName

data class PoliciesResponse(
    @SerializedName("policies")
    val policies: List<Policy>
)
