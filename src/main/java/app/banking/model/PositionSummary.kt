/*
 * Wraps GlobalPositionData together with a financial limit string and a blocked flag.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

/**
 * Each property has a default, so a Kotlin call can omit any of them; isBlocked then starts false.
 */
class PositionSummary (
    @SerializedName("globalPosition")
    val globalPosition: GlobalPositionData? = null,

    @SerializedName("financialLimit")
    val financialLimit: String? = null,

    @SerializedName( "isBlocked")
    val isBlocked : Boolean? = false,
)
