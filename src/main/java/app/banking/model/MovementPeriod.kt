/*
 * Pairs one Movement with the period string it belongs to.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class MovementPeriod(@SerializedName("movement") val movement: Movement?,
                     @SerializedName("period") val period: String?) {
}
