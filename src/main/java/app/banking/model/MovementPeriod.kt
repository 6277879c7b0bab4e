package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Links one movement to its period label, and either one can be null.
 */
class MovementPeriod(@Alias("movement") val movement: Movement?,
                     @Alias("period") val period: String?) {
}
