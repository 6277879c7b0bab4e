/*
 * Represents one movement as Gson maps it from JSON, with dates, amounts, classification fields
 * and flags all nullable.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * amount and amountInOriginCurrency are Strings rather than numbers, so they keep the server's
 * formatting and must be parsed before any arithmetic; isFirstMovementOfDay is read from the
 * payload, not computed here.
 */
class Movement(
        @SerializedName("isFirstMovementOfDay") val isFirstMovementOfDay: Boolean?,
        @SerializedName("operationDate") val operationDate: String?,
        @SerializedName("valueDate") val valueDate: String?,
        @SerializedName("concept") val concept: String?,
        @SerializedName("lineType") val lineType: String?,
        @SerializedName("amount") val amount: String?,
        @SerializedName("network") val network: String?,
        @SerializedName("role") val role: String?,
        @SerializedName("isSwitchable") val isSwitchable: Boolean?,
        @SerializedName("isDeferrable") val isDeferrable: Boolean?,
        @SerializedName("authorization") val authorization: String?,
        @SerializedName("transactionType") val transactionType: String?,
        @SerializedName("originCountry") val originCountry: String?,
        @SerializedName("amountInOriginCurrency") val amountInOriginCurrency: String?,
        @SerializedName("movementType") val movementType: String?) {


}
