package app.banking.model

import app.annotations.meta.Alias

/**
 * Links one movement to its period label, and either one can be null.
 */
class MovementPeriod(@Alias("movement") val movement: Movement?,
                     @Alias("period") val period: String?) {
}
