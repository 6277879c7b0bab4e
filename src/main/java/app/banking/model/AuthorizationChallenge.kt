/*
 * Holds an authorization challenge as Gson maps it from JSON: a transaction id, a session value, a
 * state, an auth type and validation units.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * Each validation unit maps a string key to a list of IdentifierResponse entries, and the outer
 * list keeps the units in JSON order.
 */
class AuthorizationChallenge(@SerializedName("transactionId") val transactionId: String,
                             @SerializedName("jsessionSCA") val jsessionSCA: String,
                             @SerializedName("state") val state: String,
                             @SerializedName("typeAuth") val typeAuth: String,
                             @SerializedName("validationUnits") val validationUnits: List<HashMap<String, List<IdentifierResponse>>>) {
}
