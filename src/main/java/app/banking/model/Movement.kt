package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * The amount fields are strings, so any arithmetic first needs parsing. The flags are nullable
 * Booleans, so null is different from false and callers must handle both. Dates stay as raw
 * strings.
 */
class Movement(
        @Alias("isFirstMovementOfDay") val isFirstMovementOfDay: Boolean?,
        @Alias("operationDate") val operationDate: String?,
        @Alias("valueDate") val valueDate: String?,
        @Alias("concept") val concept: String?,
        @Alias("lineType") val lineType: String?,
        @Alias("amount") val amount: String?,
        @Alias("network") val network: String?,
        @Alias("role") val role: String?,
        @Alias("isSwitchable") val isSwitchable: Boolean?,
        @Alias("isDeferrable") val isDeferrable: Boolean?,
        @Alias("authorization") val authorization: String?,
        @Alias("transactionType") val transactionType: String?,
        @Alias("originCountry") val originCountry: String?,
        @Alias("amountInOriginCurrency") val amountInOriginCurrency: String?,
        @Alias("movementType") val movementType: String?) {


}
