package app.request4

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Payload de validación.
 */
class ValidationRequest(
    @SerializedName("validate") private val validate: HashMap<String, List<OtpRequest>>,
    @SerializedName("jsessionSCA") private val jSessionSCA: String,
    @SerializedName("transactionId") private val transactionId: String,
    @SerializedName("jwtSFC") private val jwtSFC: String
)
