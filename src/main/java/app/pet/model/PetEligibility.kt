package app.pet.model

import com.google.gson.annotations.SerializedName

/** PETPASS_ACTIVE remote config: whether PETPASS can be offered and which of its actions are on. */
data class PetEligibility(
    @SerializedName("isEligible") val isEligible: Boolean = false,
    @SerializedName("qrEnabled") val qrEnabled: Boolean = false,
    @SerializedName("sosEnabled") val sosEnabled: Boolean = false,
    @SerializedName("chatEnabled") val chatEnabled: Boolean = false,
)
