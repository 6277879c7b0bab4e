package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every field is non-null. Each validation unit maps a key to its list of identifiers, and the
 * list of units may be empty.
 */
class AuthorizationChallenge(@Alias("transactionId") val transactionId: String,
                             @Alias("jsessionSCA") val jsessionSCA: String,
                             @Alias("state") val state: String,
                             @Alias("typeAuth") val typeAuth: String,
                             @Alias("validationUnits") val validationUnits: List<HashMap<String, List<IdentifierResponse>>>) {
}
