package registration

import com.google.gson.annotations.SerializedName

/**
 * The "migrationUserOutput" block of RegisterResponse.
 */
data class MigrationUserOutput(
    @SerializedName("clientStatus") val clientStatus: String? = null,
    @SerializedName("maskedEmail") val maskedEmail: String? = null,
    @SerializedName("maskedPhone") val maskedPhone: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("cardNumber") val cardNumber: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null
)
