package registration

import com.google.gson.annotations.SerializedName

/**
 * Answer of the register/login20 process; the mapper copies each field into RegisterResponseData.
 */
data class RegisterResponse(
    @SerializedName("transactionId") val transactionId: String? = null,
    @SerializedName("cookie") val cookie: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("migrationUserOutput") val migrationUserOutput: MigrationUserOutput? = null
)
