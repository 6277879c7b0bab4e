package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Every value has a default. isBlocked defaults to false but can still be null when the payload
 * sends null.
 */
class PositionSummary (
    @Alias("globalPosition")
    val globalPosition: GlobalPositionData? = null,

    @Alias("financialLimit")
    val financialLimit: String? = null,

    @Alias( "isBlocked")
    val isBlocked : Boolean? = false,
)
